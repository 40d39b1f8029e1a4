/*
 * Packs nine unrelated callbacks into one Function1, and caseId picks the branch. Most branches
 * either start named work on a ViewModelHost.Scope passed as arg or react to a UI event from a
 * fragment. Each branch casts target and arg to the types it expects without checking, so a wrong
 * pairing of caseId with target or arg throws a ClassCastException when invoked. Every branch
 * except the menu lookup returns Unit.
 */
package app.dashboard.handlers

import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.xeropan.student.feature.billing.info.InfoType
import com.xeropan.student.feature.billing.sales.SalesFragment
import com.xeropan.student.feature.billing.shop.ShopFragment
import com.xeropan.student.feature.dashboard.DashboardActivity
import com.xeropan.student.feature.dashboard.learn.LearnFragment
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotViewModel
import device.DeviceRegistrar
import device.RegisterDeviceBlock
import kotlinx.coroutines.launch
import learning.LearnLaunchBlock
import lesson.PauseLessonTimerBlock
import navigation.MenuAction
import timer.StartTimerBlock
import timer.TimerHost
import ui.ScreenEvent
import viewmodel.ViewModelHost

/**
 * Shared callback whose behaviour is selected by [caseId]; [target] is the captured receiver.
 */
class ActionCallbackHandler(
    val target: Any?,
    val caseId: Int
) : Function1<Any?, Any?> {

    /**
     * caseId is fixed at construction, so an instance always runs one branch. Any caseId outside 0
     * to 7 falls through to the ShopFragment dismissal.
     */
    override fun invoke(arg: Any?): Any? {
        when (caseId) {
            // TooltipFlowSaveCoroutine also hands a case-0 instance of this class to collectFlow,
            // so this branch and that coroutine refer to each other.
            0 -> (arg as ViewModelHost.Scope).launchNamed(
                name = "updatePracticeComponentsTooltipFlowShownUserSetting",
                block = TooltipFlowSaveCoroutine(
                    target as PracticeExpressionsViewModelImpl
                )::run
            )
            1 -> {
                val activity = target as DashboardActivity
                val menuItem = arg as MenuItem
                // The safe cast turns both a missing menu entry and a non-MenuAction entry into
                // null.
                val menuAction = activity.navigation.menu.findItem(menuItem.itemId) as? MenuAction
                // Uses the menu item's own id when the found entry is not a MenuAction
                return menuAction?.navigationActionId() ?: menuItem.itemId
            }
            2 -> {
                val fragment = target as LearnFragment
                val action = arg as ScreenEvent.LearnEvent
                // refreshLesson runs before LearnLaunchBlock is launched on the fragment's
                // lifecycle scope, and that scope cancels the launched block with the lifecycle.
                // The cast of arg only checks its type; the event's value is unused.
                fragment.refreshLesson()
                fragment.lifecycleScope.launch(
                    block = LearnLaunchBlock(fragment)
                )
            }
            3 -> {
                val viewModel = target as ChatbotViewModel
                (arg as ViewModelHost.Scope).launchNamed(
                    name = "pauseLessonTimer",
                    block = PauseLessonTimerBlock(null, viewModel)
                )
            }
            // The captured list grows by one string per call, and the Boolean result of add is
            // dropped.
            4 -> (target as ArrayList<String>).add(arg as String)
            5 -> (arg as ViewModelHost.Scope).launchNamed(
                name = "registerDevice",
                block = RegisterDeviceBlock(target as DeviceRegistrar)
            )
            6 -> (arg as ViewModelHost.Scope).launchNamed(
                name = "startTimer",
                block = StartTimerBlock(target as TimerHost)
            )
            7 -> {
                val fragment = target as SalesFragment
                val infoType = arg as InfoType
                // Only RestorePurchaseSuccess reaches the view model; any other InfoType is
                // ignored.
                if (infoType is InfoType.RestorePurchaseSuccess) {
                    fragment.viewModel.onPurchaseRestored()
                }
            }
            else -> (target as ShopFragment).viewModel.dismissShop()
        }
        // Every branch except case 1 ends here.
        return Unit
    }
}
