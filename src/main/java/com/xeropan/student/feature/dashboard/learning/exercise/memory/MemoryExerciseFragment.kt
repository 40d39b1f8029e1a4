/*
 * Memory exercise screen with a lazily created binding, an animation runner and a show-solution
 * button. Both the view setup and the button's work go through ChatbotActionFunction.
 */
package com.xeropan.student.feature.dashboard.learning.exercise.memory

import android.os.*
import android.view.*
import androidx.fragment.app.Fragment
import app.animation.*
import app.chatbot.*
import app.databinding.*
import app.exercise.*
import com.xeropan.student.R

class MemoryExerciseFragment : Fragment(R.layout.fragment_memory_exercise), ExerciseLazyOwner {
	private val lazyBinding = lazy(ChatbotActionFunction(this, 3))
	/**
	 * The binding is created on first access and cast to FragmentMemoryExerciseBinding.
	 */
	val binding get() = lazyBinding.value as FragmentMemoryExerciseBinding
	val animationRunner = AnimationRunner()
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		ChatbotActionFunction(view, 2).invoke()
		view.findViewById<View>(R.id.showSolution).setOnClickListener { ChatbotActionFunction(this, 4).invoke() }
	}
}
