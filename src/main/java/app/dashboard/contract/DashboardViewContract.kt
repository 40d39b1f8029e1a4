/*
 * Declares the dashboard view model on top of BaseViewModel. Screens read actions, counts, lesson
 * and display state, loading, premium, navigation, settings and words, and get the screen's
 * Navigator.
 */
package app.dashboard.contract

import com.xeropan.student.model.core.TargetLanguage
import base.BaseViewModel
import navigator.Navigator
import kotlinx.coroutines.flow.StateFlow
import usersettings.UserSettings
import words.Word

/**
 * All reads are exposed as StateFlow streams. Writes go only through setSettings, updateTargetLanguage,
 * dispatchAction and the reset calls below.
 */
interface DashboardViewContract : BaseViewModel {

    fun observeAction(): StateFlow<DashboardAction>

    fun observeCount(): StateFlow<Int>

    /**
     * The display state and the lesson state share the LessonState? type, and either may hold
     * null.
     */
    fun observeDisplayState(): StateFlow<LessonState?>

    fun observeIsLoading(): StateFlow<Boolean>

    fun observeIsPremium(): StateFlow<Boolean>

    fun observeLessonState(): StateFlow<LessonState?>

    fun observeNavigation(): StateFlow<NavigationState?>

    fun observeSettings(): StateFlow<UserSettings?>

    /**
     * The list is nullable, so null and an empty list are separate states for observers.
     */
    fun observeWords(): StateFlow<List<Word>?>

    fun setSettings(settings: UserSettings)

    fun updateTargetLanguage(language: TargetLanguage, updateSettings: Boolean, progress: Int?)

    fun getNavigator(): Navigator

    fun dispatchAction(action: DashboardAction)

    fun clearError()

    fun dismissDialog()

    fun reload()
}
