/*
 * Bundles twelve callbacks behind one Function1. caseId 0 to 10 picks a branch, and any other
 * value goes to the class-list user refresh. Most branches start work on a ViewModelHost.Scope
 * passed as arg, named where launchNamed is used. The others return a value from an EventSource,
 * test a pair, send a chat dismiss, or react to InfoType events from onboarding screens. target
 * and arg are cast without checks, so a mismatched pairing throws at call time.
 */
package app.dashboard.handlers

import chat.ChatAction
import chat.ChatViewModel
import classroom.RefreshUserBlock
import com.xeropan.student.feature.billing.info.InfoType
import com.xeropan.student.feature.classroom.class_list.ClassListViewModel
import com.xeropan.student.feature.dashboard.level_chooser.LevelChooserViewModel
import com.xeropan.student.feature.onboarding.OnboardingSyncBlock
import com.xeropan.student.feature.onboarding.OnboardingViewModel
import com.xeropan.student.feature.onboarding.onboarding_sales.OnboardingSalesFragment
import com.xeropan.student.feature.onboarding.welcome.WelcomeFragment
import device.DeviceRegistrar
import device.RegisterDeviceBlock
import device.TrialLoginStartedBlock
import events.EventSource
import levels.LevelProgressionsBlock
import timer.PauseTimerBlock
import timer.TimerHost
import ui.ScreenEvent
import validation.SettingsUpdater
import validation.ValidationSheetTooltipBlock
import viewmodel.ViewModelHost

/**
 * Shared callback whose behaviour is selected by [caseId]; [target] is the captured receiver.
 */
class EventDispatcher(
    val target: Any?,
    val caseId: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (caseId) {
            // ExpressionStatisticsCoroutine passes a case-0 instance of this class to collectFlow,
            // and this branch launches that same coroutine again under the name
            // getExpressionStatistics.
            0 -> {
                val viewModel = target as PracticeExpressionsViewModelImpl
                (arg as ViewModelHost.Scope).launchNamed(
                    name = "getExpressionStatistics",
                    block = ExpressionStatisticsCoroutine(viewModel)::run
                )
            }
            // The result comes straight from EventSource.emit for the captured source and a
            // possibly null Int.
            1 -> return EventSource.emit(target as EventSource, arg as Int?)
            2 -> {
                val viewModel = target as ChatViewModel
                // The cast only checks the event type; any ChatEvent leads to ChatAction.Dismiss
                // being sent.
                arg as ScreenEvent.ChatEvent
                viewModel.events().send(ChatAction.Dismiss)
            }
            // This case works as a predicate. For example, the pair ("a", 1) with target "a" gives
            // true, and ("b", 1) gives false. A null target makes the cast throw.
            3 -> return (arg as Pair<*, *>).first == target as String
            4 -> {
                val service = target as DeviceRegistrar
                val scope = arg as ViewModelHost.Scope
                // Both blocks use the same scope and registrar. Registration is started first and
                // without a name, then the trial-login block is started by name.
                scope.launch(RegisterDeviceBlock(service))
                scope.launchNamed(
                    name = "onTrialLoginStarted",
                    block = TrialLoginStartedBlock(service)
                )
            }
            5 -> {
                // The sync block is launched without a name, unlike most other branches.
                val viewModel = target as OnboardingViewModel
                (arg as ViewModelHost.Scope).launch(
                    OnboardingSyncBlock(viewModel)
                )
            }
            6 -> {
                val fragment = target as OnboardingSalesFragment
                val infoType = arg as InfoType
                // Only RestorePurchaseSuccess reaches the view model; other InfoType values are
                // ignored.
                if (infoType is InfoType.RestorePurchaseSuccess) {
                    fragment.viewModel.onPurchaseRestored()
                }
            }
            7 -> {
                val viewModel = target as TimerHost
                (arg as ViewModelHost.Scope).launchNamed(
                    name = "pauseTimer",
                    block = PauseTimerBlock(viewModel)
                )
            }
            8 -> {
                val fragment = target as WelcomeFragment
                val infoType = arg as InfoType
                // Only WelcomeDktParent triggers handling; every other InfoType does nothing.
                if (infoType is InfoType.WelcomeDktParent) {
                    fragment.viewModel.handleWelcomeDktParent()
                }
            }
            9 -> {
                val viewModel = target as SettingsUpdater
                (arg as ViewModelHost.Scope).launchNamed(
                    name = "updateValidationSheetMiniGrammarTooltipShownUserSetting",
                    block = ValidationSheetTooltipBlock(viewModel)
                )
            }
            10 -> {
                val viewModel = target as LevelChooserViewModel
                (arg as ViewModelHost.Scope).launchNamed(
                    name = "getLevelProgressions",
                    block = LevelProgressionsBlock(viewModel)
                )
            }
            else -> {
                val viewModel = target as ClassListViewModel
                (arg as ViewModelHost.Scope).launchNamed(
                    name = "refreshUser",
                    block = RefreshUserBlock(viewModel)
                )
            }
        }
        // Every branch except cases 1 and 3 ends here with Unit.
        return Unit
    }
}
