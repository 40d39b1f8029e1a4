package app.dashboard.contract

import com.xeropan.student.model.core.TargetLanguage
import base.BaseViewModel
import navigator.Navigator
import kotlinx.coroutines.flow.StateFlow as w0_2
import usersettings.UserSettings
import words.Word

/**
 * All reads are exposed as w0_2 streams. Writes go only through setSettings, updateTargetLanguage,
 * dispatchAction and the reset calls below.
 */
interface DashboardViewContract : BaseViewModel {

    fun observeAction(): w0_2<DashboardAction>

    fun observeCount(): w0_2<Int>

    fun observeDisplayState(): w0_2<LessonState?>

    fun observeIsLoading(): w0_2<Boolean>

    fun observeIsPremium(): w0_2<Boolean>

    fun observeLessonState(): w0_2<LessonState?>

    fun observeNavigation(): w0_2<NavigationState?>

    fun observeSettings(): w0_2<UserSettings?>

    fun observeWords(): w0_2<List<Word>?>

    fun setSettings(settings: UserSettings)

    fun updateTargetLanguage(language: TargetLanguage, updateSettings: Boolean, progress: Int?)

    fun getNavigator(): Navigator

    fun dispatchAction(action: DashboardAction)

    fun clearError()

    fun dismissDialog()

    fun reload()
}
