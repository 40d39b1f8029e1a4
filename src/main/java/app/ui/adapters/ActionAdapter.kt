/*
 * Serves as one adapter object for several Android and library callback interfaces, with each
 * override casting target to the type it expects. onEvent, onMenuItemClick and onSuccess branch on
 * kind, while onConfigureTab, accept and onApplyWindowInsets ignore it, so a wrong target type
 * fails there with ClassCastException.
 */
package app.ui.adapters

import callbacks.ResultCallback

import consumers.ValueSource

import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.xeropan.student.R
import com.xeropan.student.feature.billing.sales.SalesFragment
import com.xeropan.student.feature.dashboard.practice.PracticeFragment
import com.xeropan.student.feature.dashboard.profile.ProfileFragment

import events.Event
import events.EventDispatcher

import results.SuccessHandler

import screens.EventScreen

import state.StateChange
import state.StateHolder

// One shared callback object; `kind` selects which of the callbacks this instance serves.
class ActionAdapter(
    val target: Any,
    val kind: Int
) : EventDispatcher.Listener, Toolbar.OnMenuItemClickListener, ValueSource.Receiver, OnSuccessListener<Any?>, OnApplyWindowInsetsListener,
    TabLayoutMediator.TabConfigurationStrategy, ResultCallback {

    /**
     * Only positions 0 to 2 have titles and any other position throws, so the practice pager must
     * not have more than three tabs.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        target as PracticeFragment
        tab.setText(
            when (position) {
                0 -> target.getString(R.string.tab_title_for_practice)
                1 -> target.getString(R.string.tab_title_for_listening)
                2 -> target.getString(R.string.tab_title_for_match)
                else -> throw IllegalArgumentException("Invalid practice pager tab position!")
            }
        )
    }

    override fun accept(value: Any?) {
        StateHolder.update(target as StateHolder, value as StateChange)
    }

    /**
     * Kind 0 routes the event to EventReceiver; any other kind routes it to EventScreen.
     */
    override fun onEvent(event: Event) {
        when (kind) {
            0 -> EventReceiver.handleEvent(target as EventReceiver, event)
            else -> EventScreen.handleEvent(target as EventScreen, event)
        }
    }

    /**
     * Kind 2 opens the shop from the profile screen; every other kind restores purchases on the
     * sales screen. Returning true marks the click as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            2 -> (target as ProfileFragment).viewModel.openShop()
            else -> (target as SalesFragment).viewModel.restorePurchase()
        }
        return true
    }

    /**
     * Only the top padding changes, set to the status bar inset height. Left, right and bottom are
     * copied from target's current padding, and the insets are returned as received.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        target as View
        val insets: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
        view.setPadding(
            target.paddingLeft,
            insets.top,
            target.paddingRight,
            target.paddingBottom
        )
        return windowInsets
    }

    override fun onSuccess(o: Any?) {
        // Kind 4 forwards to a function; any other kind expects a SuccessHandler.
        when (kind) {
            4 -> (target as (Any?) -> Any?).invoke(o)
            else -> {
                val handler = target as SuccessHandler
                handler.invoke(o)
            }
        }
    }
}
