package com.xeropan.student.feature.dashboard.learning.lesson

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.confirm.ConfirmDialogFragment
import app.lesson.LessonViewModel
import app.lesson.content.LessonContentType
import app.ui.callbacks.SafeDispatcher1
import com.xeropan.student.*
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import com.xeropan.student.model.learning.lesson.LessonContent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class LessonFragment : Fragment(R.layout.fragment_lesson) {
	val viewModel by viewModelOf<LessonViewModel>(this)
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val args = requireArguments()
		viewModel.content.value = LessonContent(LessonContentType.valueOf(args.getString("type")!!), args.getString("text")!!, args.getString("videoId"))
		if (savedInstanceState == null) childFragmentManager.beginTransaction().replace(R.id.content, LessonContentFragment()).commit()
		parentFragmentManager.setFragmentResultListener("LESSON_CONTENT_REQUEST_KEY", viewLifecycleOwner) { _, _ -> parentFragmentManager.popBackStack() }
		view.findViewById<View>(R.id.close).setOnClickListener {
			ConfirmDialogFragment().also { it.onSecondary = SafeDispatcher1(viewModel, 14) }.show(childFragmentManager, null)
		}
		viewLifecycleOwner.lifecycleScope.launch {
			viewModel.terminated.first { it }
			parentFragmentManager.popBackStack()
		}
	}
	companion object {
		fun arguments(content: LessonContent) = bundleOf("type" to content.type.name, "text" to content.text, "videoId" to content.videoId)
	}
}
