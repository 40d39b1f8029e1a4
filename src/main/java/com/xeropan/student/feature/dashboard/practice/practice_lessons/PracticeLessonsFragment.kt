/*
 * Shows the lessons of the single PracticeLessonsType passed in the arguments, maps them to list
 * items and opens a lesson when a row is tapped. The type must be set through of(), because
 * onViewCreated reads it back by name. Failures open a confirm dialog whose secondary action
 * retries the failed work. Open-lesson actions replace the activity's container and push onto the
 * back stack, and onStart and onStop are forwarded to the view model.
 */
package com.xeropan.student.feature.dashboard.practice.practice_lessons

import android.os.*
import android.view.*
import androidx.core.os.*
import androidx.fragment.app.Fragment
import androidx.lifecycle.*
import androidx.recyclerview.widget.*
import app.confirm.*
import app.lesson.content.*
import app.ui.callbacks.*
import com.xeropan.student.*
import com.xeropan.student.feature.dashboard.learning.lesson.*
import com.xeropan.student.model.learning.lesson.*
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.*

enum class PracticeLessonsType { PRACTICE, LISTENING, MATCH }
class PracticeLessonsFragment : Fragment(R.layout.fragment_practice_lessons) {
	val viewModel by viewModelOf<PracticeLessonsViewModelImpl>(this)
	lateinit var overlays: View
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		overlays = view.findViewById(R.id.overlays)
		// The string is the enum name written by of(); a missing argument throws on !! and an
		// unknown name throws from valueOf.
		viewModel.showLessonsType(PracticeLessonsType.valueOf(requireArguments().getString("type")!!))
		val list = view.findViewById<RecyclerView>(R.id.lessons)
		val scope = viewLifecycleOwner.lifecycleScope
		// Each lesson is mapped to a LessonContentItem, and stateIn with Eagerly starts from an
		// empty list, so the list always has a value and the mapping stops with the view's scope.
		val items = viewModel.getLessons().map { lessons -> lessons.map { ValueMapper1(0).invoke(it) as LessonContentItem } }
			.stateIn(scope, SharingStarted.Eagerly, emptyList())
		// Clicks report only an item id, so the lesson is looked up again in the current lessons
		// value; first throws if no lesson has that id.
		list.bindLessonContentItems(viewLifecycleOwner, items) { id -> viewModel.openLesson(viewModel.getLessons().value.first { it.id == id }) }
		list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				ActionFunction2(this@PracticeLessonsFragment, 0).invoke(recyclerView, dx, dy)
			}
		})
		list.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> ActionFunction1(this, 0).invoke(list) }
		// Overlay handling runs in the view lifecycle scope, so it ends when the view is
		// destroyed.
		scope.launch { PracticeOverlaysCoroutine(this@PracticeLessonsFragment).invoke() }
		scope.launch {
			// Only non-null failures open a dialog, and the dialog's secondary button calls that
			// failure's retry.
			viewModel.error.filterNotNull().collect { failure ->
				ConfirmDialogFragment().also { it.onSecondary = failure.retry }.show(childFragmentManager, null)
			}
		}
		scope.launch {
			viewModel.actions.collect { event ->
				val lesson = (event as PracticeLessonsEvent.OpenLesson).lesson
				// Uses the activity's fragment manager and container, not a child one, and adds a
				// back-stack entry so back returns to the practice screen; the lesson opens as
				// GRAMMAR content with its title as the text and no video.
				requireActivity().supportFragmentManager.beginTransaction().addToBackStack(null)
					.replace(R.id.container, LessonFragment::class.java, LessonFragment.arguments(LessonContent(LessonContentType.GRAMMAR, lesson.title, null))).commit()
			}
		}
	}
	override fun onStart() {
		super.onStart()
		// The view model hears of the start after the fragment has started.
		viewModel.onStart()
	}
	override fun onStop() {
		// The view model hears of the stop first, then the fragment stops, the reverse of onStart.
		viewModel.onStop()
		super.onStop()
	}
	companion object {
		/**
		 * Stores the enum name under "type", the key that onViewCreated reads.
		 */
		fun of(type: PracticeLessonsType) = PracticeLessonsFragment().apply { arguments = bundleOf("type" to type.name) }
	}
}
