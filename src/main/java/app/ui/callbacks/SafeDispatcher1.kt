/*
 * Dispatches fifteen unrelated one-argument callbacks through one function type, selected by kind
 * and acting on target. They cover dialog result handlers, error handler registrations for several
 * view models, a chatbot option click, a back stack check, a fade-and-shrink view animation, and
 * work run against an SQLiteConnection. Each branch casts target and p1 with as, so wrong types
 * make the cast throw. Branches 6, 8 and 9 return a computed value, and the other branches return
 * Unit.
 */
package app.ui.callbacks

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.sqlite.SQLiteConnection
import java.util.concurrent.Callable
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View
import app.anim.SmoothInterpolator
import app.anim.ViewAnimations
import base.BaseViewModel
import app.chatbot.ChatbotOption
import app.choice.ChoiceDialogHandlers
import app.confirm.ConfirmDialogFragment
import app.confirm.ConfirmEvent
import app.dashboard.DashboardViewModel
import app.dialog.DialogResult
import app.learn.LearnHandlers
import app.lesson.LessonViewModel
import app.notifications.NotificationsError
import app.notifications.NotificationsGeneralError
import app.notifications.NotificationsViewModel
import app.purchase.PurchaseHandlers
import app.purchase.PurchaseViewModel
import com.xeropan.student.R
import com.xeropan.student.feature.choice_dialog.ChoiceDialogViewModel
import com.xeropan.student.feature.dashboard.learn.LearnViewModel
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment
import com.xeropan.student.feature.onboarding.OnboardingViewModel

class SafeDispatcher1(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Uses kind 7, the fade-and-shrink branch, with the view as target; the listener arrives later
     * as p1.
     */
    constructor(view: View, animations: ViewAnimations) : this(view, 7)

    override fun invoke(p1: Any?): Any? {
        val d = target
        return when (kind) {
            0 -> {
                val viewModel = d as PracticeLessonsViewModelImpl;  p1 as DialogResult.Secondary;  viewModel.retryTrigger.tryEmit(Unit);  Unit
            }
            1 -> {
                val viewModel = d as DashboardViewModel; val it = p1 as BaseViewModel.ErrorHandlers
                it.onAnyError(DashboardViewModel.Handlers.GeneralError(viewModel, null))
                it.onError("updateBottomNavigationViewBadges", DashboardViewModel.Handlers.BadgesError(viewModel, null))
                Unit
            }
            2 -> {
                val viewModel = d as LearnViewModel;  val handlers = p1 as BaseViewModel.ErrorHandlers
                handlers.setGroup("learnFragmentGroup")
                handlers.onError("syncTimer", LearnHandlers.SyncTimerError(viewModel, null))
                Unit
            }
            3 -> {
                val fragment = d as ChatbotFragment;  val it = p1 as ChatbotOption
                fragment.viewModel.selectOption(it.id)
                Unit
            }
            4 -> {
                val viewModel = d as PurchaseViewModel; val it = p1 as BaseViewModel.ErrorHandlers; it.onError("getProductPrice", PurchaseHandlers.ProductPriceError(viewModel, null)); Unit
            }
            5 -> {
                val viewModel = d as NotificationsViewModel; val it = p1 as BaseViewModel.ErrorHandlers; it.onError("getNotifications", NotificationsError(viewModel, null));  it.onAnyError(NotificationsGeneralError(viewModel, null)); Unit
            }
            6 -> {
                // Returns true when the destination is not on the back stack: getBackStackEntry
                // throws when no entry has that id, and runCatching turns the throw into a
                // failure.
                d as NavController; runCatching { d.getBackStackEntry((p1 as NavDestination).id) }.isFailure
            }
            7 -> {
                // Fades the view out while shrinking it, then notifies the listener
                val view = d as View;  val it = p1 as AnimatorListenerAdapter
                // Cancels any property animation already running on the view, so it cannot keep
                // changing the view while this set runs.
                view.animate().cancel()
                val context = view.context
                val animator2 = AnimatorSet()
                val interpolator = SmoothInterpolator()
                // Alpha goes from 1 to 0 while both scales go from 1 to 0.4, and all three
                // animators share one interpolator, so they stay in step.
                val animator3 = ViewAnimations.fade(view, 1.0f, 0.0f)
                animator3.interpolator = interpolator
                val animator4 = ViewAnimations.scaleX(view, 1.0f, 0.4f)
                animator4.interpolator = interpolator
                val animator5 = ViewAnimations.scaleY(view, 1.0f, 0.4f)
                animator5.interpolator = interpolator
                animator2.playTogether(animator3, animator4, animator5)
                animator2.addListener(it)
                // Setting the duration on the AnimatorSet applies it to all three child animators,
                // and the value is read from resources each time the branch runs.
                animator2.duration = context.resources.getInteger(R.integer.fixed_animation_duration).toLong()
                animator2.start()
                Unit
            }
            8 -> {
                val callable = d as Callable<*>;  p1 as SQLiteConnection
                // The connection is only cast; the callable runs, its result is returned, and any
                // exception it throws propagates.
                callable.call()
            }
            9 -> {
                // Works like branch 8 for a Kotlin function: its return value becomes this
                // callback's result.
                val function = d as Function0<*>;  p1 as SQLiteConnection;  function.invoke()
            }
            10 -> {
                val viewModel = d as OnboardingViewModel; p1 as DialogResult.Dismissed
                viewModel.onDismissed()
                Unit
            }
            11 -> {
                val fragment = d as ConfirmDialogFragment;  p1 as DialogResult.Primary;  fragment.confirmViewModel.sendEvent(ConfirmEvent.PrimaryClicked);  Unit
            }
            12 -> {
                val targetLanguageCode = d as String;  val connection = p1 as SQLiteConnection
                val statement = connection.prepare("UPDATE user SET targetLanguageCode = ? WHERE clientId = ?")
                // The statement is closed in finally, so it is released even when binding or step
                // throws.
                try {
                    statement.bindText(1, targetLanguageCode)
                    statement.bindLong(2, 100L)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            13 -> {
                d as ChoiceDialogViewModel; val it = p1 as BaseViewModel.ErrorHandlers; it.onError("pauseTimer", ChoiceDialogHandlers.PauseTimerError(d, null)); Unit
            }
            else -> {
                // shouldTerminate is set to true before onTerminate is called, so the value is
                // already true while onTerminate runs.
                val viewModel = d as LessonViewModel; p1 as DialogResult.Secondary; viewModel.getShouldTerminate().value = true;  viewModel.onTerminate(); Unit
            }
        }
    }
}
