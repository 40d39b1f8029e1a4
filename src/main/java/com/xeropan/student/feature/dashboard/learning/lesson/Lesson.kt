/*
 * Lesson screen that reads the lesson content from its arguments into its view model and hosts
 * LessonContentFragment as a child. It pops itself when the child posts a
 * LESSON_CONTENT_REQUEST_KEY result or when terminated turns true.
 */
package com.xeropan.student.feature.dashboard.learning.lesson

import android.os.*
import android.view.*
import androidx.core.os.*
import androidx.fragment.app.Fragment
import androidx.lifecycle.*
import app.confirm.*
import app.lesson.*
import app.lesson.content.*
import app.ui.callbacks.*
import com.xeropan.student.*
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.*
import com.xeropan.student.model.learning.lesson.*
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.*

class LessonFragment : Fragment(R.layout.fragment_lesson) {
	val viewModel by viewModelOf<LessonViewModel>(this)
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val args = requireArguments()
		// type and text must be present, and type must name a LessonContentType, or this throws;
		// videoId may be absent.
		viewModel.content.value = LessonContent(LessonContentType.valueOf(args.getString("type")!!), args.getString("text")!!, args.getString("videoId"))
		// Added only on first creation; after recreation the child is restored.
		if (savedInstanceState == null) childFragmentManager.beginTransaction().replace(R.id.content, LessonContentFragment()).commit()
		parentFragmentManager.setFragmentResultListener("LESSON_CONTENT_REQUEST_KEY", viewLifecycleOwner) { _, _ -> parentFragmentManager.popBackStack() }
		view.findViewById<View>(R.id.close).setOnClickListener {
			// The dialog's secondary action goes to SafeDispatcher1 on the view model.
			ConfirmDialogFragment().also { it.onSecondary = SafeDispatcher1(viewModel, 14) }.show(childFragmentManager, null)
		}
		viewLifecycleOwner.lifecycleScope.launch {
			viewModel.terminated.first { it }
			parentFragmentManager.popBackStack()
		}
	}
	companion object {
		/**
		 * These keys must match the ones read in onViewCreated.
		 */
		fun arguments(content: LessonContent) = bundleOf("type" to content.type.name, "text" to content.text, "videoId" to content.videoId)
	}
}
