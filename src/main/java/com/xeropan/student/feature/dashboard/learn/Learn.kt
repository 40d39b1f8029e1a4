package com.xeropan.student.feature.dashboard.learn

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.dashboard.contract.LessonState
import app.dashboard.handlers.ActionCallbackHandler
import app.ui.adapters.ActionAdapter
import app.ui.callbacks.SafeDispatcher1
import base.BaseViewModelImpl
import com.xeropan.student.*
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment
import com.xeropan.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import events.Event
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import screens.EventScreen
import timer.TimerHost
import ui.ScreenEvent

class LearnViewModel(val timer: TimerHost) :
	BaseViewModelImpl() {
	val lessonState = MutableStateFlow<LessonState?>(null)
	val learnedSeconds = MutableStateFlow(0L)
	init {
		registerErrorHandlers(SafeDispatcher1(this, 2))
	}
	fun refreshLesson() = scope.launch {
		lessonState.value = LessonState(userRepository.getUserFlow(100L).filterNotNull().first().currentLevel, 0)
	}
	fun syncTimer() = scope.launchNamed("syncTimer") {
		timer.startTimer()
		timer.elapsedSeconds.collect { learnedSeconds.value = it }
	}
}

class LearnFragment : Fragment(R.layout.fragment_learn), EventScreen {
	val viewModel by viewModelOf<LearnViewModel>(this)
	private val listener = ActionAdapter(this, 1)
	fun refreshLesson() = viewModel.refreshLesson()
	override fun onScreenEvent(event: Event) {
		if (event.value == R.id.learn) ActionCallbackHandler(this, 2).invoke(ScreenEvent.LearnEvent)
	}
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		App.instance.events.addListener(listener)
		ActionCallbackHandler(this, 2).invoke(ScreenEvent.LearnEvent)
		val level = view.findViewById<TextView>(R.id.level)
		viewLifecycleOwner.lifecycleScope.launch {
			viewModel.lessonState.filterNotNull().collect { level.text = getString(R.string.level, it.level) }
		}
		for ((button, screen) in listOf(R.id.chatbot to ::ChatbotFragment, R.id.memory to ::MemoryExerciseFragment)) {
			view.findViewById<View>(button).setOnClickListener {
				parentFragmentManager.beginTransaction().replace(R.id.container, screen()).addToBackStack(null).commit()
			}
		}
	}
	override fun onDestroyView() {
		App.instance.events.removeListener(listener)
		super.onDestroyView()
	}
}
