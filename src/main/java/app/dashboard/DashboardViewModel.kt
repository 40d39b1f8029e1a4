/*
 * Backs the dashboard screen with state flows for action, navigation, loading, premium, badge
 * count, words and settings, and writes language, level and settings changes back. The stored user
 * for client 100 drives the data: its level picks the practice lessons to observe, and reload puts
 * its learned-expression count into the badge state. Derived flows are shared eagerly in
 * viewModelScope, so they start collecting as soon as the view model exists.
 */
package app.dashboard

import androidx.lifecycle.*
import app.dashboard.contract.*
import app.ui.adapters.*
import app.ui.callbacks.*
import base.*
import billing.*
import com.xeropan.student.feature.dashboard.practice.practice_lessons.*
import com.xeropan.student.model.core.*
import consumers.*
import java.util.concurrent.*
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import navigator.*
import preferences.*
import state.*
import usersettings.*
import validation.*
import words.*
import kotlinx.coroutines.flow.map

class DashboardViewModel(preferences: UserPreferences, billing: BillingService) : SettingsUpdater(preferences), DashboardViewContract {
	private val action = MutableStateFlow(DashboardAction.NONE)
	private val navigation = MutableStateFlow<NavigationState?>(null)
	private val loading = MutableStateFlow(false)
	/**
	 * Billing is asked once at construction, and nothing here changes the value afterwards.
	 */
	private val premium = MutableStateFlow(billing.isPaid())
	private val badges = StateHolder()
	private val badgeSource = ValueSource().apply { addReceiver(ActionAdapter(badges, 6)) }
	private val dao = userRepository.dao
	/**
	 * Emissions stop while the user row is missing, so every flow derived from it waits.
	 */
	private val user = userRepository.getUserFlow(100L).filterNotNull()
	/**
	 * flatMapLatest cancels the old query when the level changes; moving from level 2 to 3 stops
	 * watching level-2 lessons.
	 */
	private val lessons = user.flatMapLatest { dao.observeLessons(it.currentLevel, PracticeLessonsType.PRACTICE.name) }
	private val lessonState = user.map { LessonState(it.currentLevel) }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
	private val words = lessons.map { lessons -> lessons.map { Word(it.title) } }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
	private val settings = preferences.values.map(::UserSettings).stateIn(viewModelScope, SharingStarted.Eagerly, null)
	/**
	 * A missing count key reads as 0.
	 */
	private val count = badges.state.map { it["count"] as Int? ?: 0 }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)
	init {
		registerErrorHandlers(SafeDispatcher1(this, 1))
		reload()
	}
	override fun observeAction() = action
	override fun observeCount() = count
	/**
	 * Display state and lesson state are the same flow.
	 */
	override fun observeDisplayState() = lessonState
	override fun observeIsLoading() = loading
	override fun observeIsPremium() = premium
	override fun observeLessonState() = lessonState
	override fun observeNavigation() = navigation
	override fun observeSettings() = settings
	override fun observeWords() = words
	override fun getNavigator() = Navigator()
	override fun setSettings(settings: UserSettings) {
		scope.launchNamed("setSettings") { preferences.save(settings.values).collect() }
	}
	override fun updateTargetLanguage(language: TargetLanguage, updateSettings: Boolean, progress: Int?) {
		scope.launchNamed("updateTargetLanguage") {
			withContext(Dispatchers.IO) {
				dao.runInTransaction(Callable {
					dao.updateTargetLanguage(language.code)
					// A null progress skips the level update; both updates run inside one
					// transaction body.
					progress?.let(dao::updateLevel)
				})
			}
			// collect() suspends until the flow returned by save completes.
			if (updateSettings) preferences.save(mapOf(PreferenceKey.PRACTICE_COMPONENTS_TOOLTIP_FLOW_SHOWN to false)).collect()
		}
	}
	/**
	 * StateFlow ignores a value equal to the current one, so dispatching the same action twice
	 * emits it only once.
	 */
	override fun dispatchAction(action: DashboardAction) { this.action.value = action }
	fun openShop() = dispatchAction(DashboardAction.OPEN_SHOP)
	fun navigate(actionId: Int) { navigation.value = NavigationState(actionId) }
	override fun clearError() { error.value = null }
	override fun dismissDialog() = clearError()
	override fun reload() {
		scope.launchNamed("updateBottomNavigationViewBadges") {
			loading.value = true
			// user.first() suspends until a user row exists, so loading can stay true until then.
			badgeSource.send(StateChange("count", user.first().learnedExpressions))
			loading.value = false
		}
	}
	class Handlers {
		class GeneralError(viewModel: DashboardViewModel, continuation: Any?) : ErrorHandler(viewModel)
		class BadgesError(viewModel: DashboardViewModel, continuation: Any?) : ErrorHandler(viewModel)
	}
}
