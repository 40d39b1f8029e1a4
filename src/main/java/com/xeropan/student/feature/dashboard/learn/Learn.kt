/*
 * Learn tab. The view model exposes the current level as lesson state and mirrors the learning
 * timer's elapsed seconds. The fragment shows the level and replays the learn screen event on
 * creation and on matching app events. It also opens the chatbot, memory exercise or welcome
 * screen.
 */
package com.xeropan.student.feature.dashboard.learn

import android.os.*
import android.view.*
import android.widget.*
import androidx.fragment.app.Fragment
import androidx.lifecycle.*
import app.dashboard.contract.*
import app.dashboard.handlers.*
import app.ui.adapters.*
import app.ui.callbacks.*
import base.*
import com.xeropan.student.*
import com.xeropan.student.feature.dashboard.learning.chatbot.*
import com.xeropan.student.feature.dashboard.learning.exercise.memory.*
import com.xeropan.student.feature.onboarding.welcome.*
import events.*
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.*
import screens.*
import timer.*
import ui.*

class LearnViewModel(val timer: TimerHost) : BaseViewModelImpl() {
	val lessonState = MutableStateFlow<LessonState?>(null)
	val learnedSeconds = MutableStateFlow(0L)
	init {
		registerErrorHandlers(SafeDispatcher1(this, 2))
	}
	// Waits for the first non-null user; each call replaces lessonState with that user's current
	// level.
	fun refreshLesson() = scope.launch {
		lessonState.value = LessonState(userRepository.getUserFlow(100L).filterNotNull().first().currentLevel)
	}
	fun syncTimer() = scope.launchNamed("syncTimer") {
		// Starts the timer before observing it; learnedSeconds then follows elapsedSeconds until
		// the scope ends.
		timer.startTimer()
		timer.elapsedSeconds.collect { learnedSeconds.value = it }
	}
}

class LearnFragment : Fragment(R.layout.fragment_learn), EventScreen {
	val viewModel by viewModelOf<LearnViewModel>(this)
	private val listener = ActionAdapter(this, 1)
	fun refreshLesson() = viewModel.refreshLesson()
	override fun onScreenEvent(event: Event) {
		// Only events whose value is R.id.learn trigger the learn screen event.
		if (event.value == R.id.learn) ActionCallbackHandler(this, 2).invoke(ScreenEvent.LearnEvent)
	}
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Registered per view and removed in onDestroyView, so events reach only a fragment that
		// has a view.
		App.instance.events.addListener(listener)
		ActionCallbackHandler(this, 2).invoke(ScreenEvent.LearnEvent)
		val level = view.findViewById<TextView>(R.id.level)
		viewLifecycleOwner.lifecycleScope.launch {
			viewModel.lessonState.filterNotNull().collect { level.text = getString(R.string.level, it.level) }
		}
		for ((button, screen) in listOf(R.id.chatbot to ::ChatbotFragment, R.id.memory to ::MemoryExerciseFragment, R.id.welcome to ::WelcomeFragment)) {
			view.findViewById<View>(button).setOnClickListener {
				// The constructor reference runs on each click, so every tap opens a new fragment
				// instance. The back stack entry lets back return here.
				parentFragmentManager.beginTransaction().replace(R.id.container, screen()).addToBackStack(null).commit()
			}
		}
	}
	override fun onDestroyView() {
		App.instance.events.removeListener(listener)
		super.onDestroyView()
	}
}
