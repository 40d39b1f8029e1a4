/*
 * Practice lessons screen state. The user flow sets the level. onStart runs a load loop in which
 * each retryTrigger emission, plus one at start, restarts PracticeLessonsContentCoroutine through
 * collectLatest, and onStop cancels that loop. ContentItemsStartAction and ContentItemsCollector
 * are shaped as the onStart and collect steps of a lesson flow. The first sets loading; the second
 * stores deduplicated lessons, clears loading and flags an empty result. canShowOverlays is
 * derived from loading and lessons, and PracticeOverlaysAction applies it to the fragment's
 * overlays view.
 */
package app.ui.callbacks

import actions.*
import androidx.lifecycle.*
import app.practice.*
import base.*
import com.xeropan.student.feature.dashboard.practice.practice_lessons.*
import com.xeropan.student.model.user.*
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import user.*

sealed class PracticeLessonsEvent {
	data class OpenLesson(val lesson: PracticeLessonItem) : PracticeLessonsEvent()
}

class PracticeLessonsViewModelImpl : BaseViewModelImpl(), PracticeLessonsView {
	override val actions = ActionChannel<PracticeLessonsEvent>()
	private val type = MutableStateFlow<PracticeLessonsType?>(null)
	private val level = MutableStateFlow<LevelNameDetails?>(null)
	private val lessons = MutableStateFlow<List<PracticeLessonItem>>(emptyList())
	/**
	 * One buffer slot lets a retry be emitted without suspending while the loader runs. With no
	 * collector, as after onStop, the emission is dropped.
	 */
	val retryTrigger = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
	private var loadingJob: Job? = null
	val loading = MutableStateFlow(false)
	val empty = MutableStateFlow(false)
	val overflowing = MutableStateFlow(false)
	val atBottom = MutableStateFlow(false)
	/**
	 * True only when not loading and at least one lesson is present. Eagerly keeps the value
	 * current without collectors, starting from false.
	 */
	private val canShowOverlays = combine(loading, lessons) { loading, lessons -> !loading && lessons.isNotEmpty() }
		.stateIn(viewModelScope, SharingStarted.Eagerly, false)
	init {
		errorHandlers.onAnyError(ErrorHandler(this))
		viewModelScope.launch {
			// Each non-null user replaces the level, with an empty name.
			userRepository.getUserFlow(100L).filterNotNull().collect { showLevel(LevelNameDetails(ValueGetter1(0).invoke(it) as Int, "")) }
		}
	}
	fun lessonsType() = type
	fun levelNameDetails() = level
	override fun getCanShowOverlays() = canShowOverlays
	override fun getLessons() = lessons
	override fun onStart() {
		loadingJob = viewModelScope.launch {
			// collectLatest cancels a running load when a new retry arrives, so only the latest
			// load completes.
			retryTrigger.onStart { emit(Unit) }.collectLatest { PracticeLessonsContentCoroutine(this@PracticeLessonsViewModelImpl).invoke() }
		}
	}
	override fun onStop() { loadingJob?.cancel() }
	override fun openLesson(lesson: PracticeLessonItem) = actions.send(PracticeLessonsEvent.OpenLesson(lesson))
	override fun setAtBottom(atBottom: Boolean) { this.atBottom.value = atBottom }
	override fun setOverflowing(overflowing: Boolean) { this.overflowing.value = overflowing }
	override fun showEmptyState() { empty.value = true }
	override fun showLessonsType(type: PracticeLessonsType) { this.type.value = type }
	override fun showLevel(levelNameDetails: LevelNameDetails) { level.value = levelNameDetails }
	companion object {
		fun getPracticeRepository(viewModel: PracticeLessonsViewModelImpl) = PracticeRepository(viewModel.userRepository)
	}
	class PracticeRepository(val userRepository: UserRepository) {
		fun observeLessons(level: Int, type: PracticeLessonsType) = userRepository.dao.observeLessons(level, type.name)
	}
}

class ContentItemsStartAction(val viewModel: PracticeLessonsViewModelImpl, continuation: Any?) :
	suspend (FlowCollector<List<PracticeLessonItem>>) -> Unit {
	override suspend fun invoke(collector: FlowCollector<List<PracticeLessonItem>>) {
		viewModel.loading.value = true
	}
}

class ContentItemsCollector(val viewModel: PracticeLessonsViewModelImpl, continuation: Any?) : suspend (List<PracticeLessonItem>) -> Unit {
	override suspend fun invoke(lessons: List<PracticeLessonItem>) {
		// distinctBy keeps the first lesson per key, in original order. The empty check on the raw
		// list gives the same answer as it would on the deduplicated one.
		viewModel.getLessons().value = lessons.distinctBy(ValueGetter1(3))
		viewModel.loading.value = false
		if (lessons.isEmpty()) viewModel.showEmptyState()
	}
}

class PracticeOverlaysAction(val fragment: PracticeLessonsFragment, continuation: Any?) : suspend (Any?) -> Unit {
	override suspend fun invoke(canShow: Any?) {
		// Only a Boolean true shows the overlays; false or null hides them with GONE.
		fragment.overlays.visibility = if (canShow == true) android.view.View.VISIBLE else android.view.View.GONE
	}
}
