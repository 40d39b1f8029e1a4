/*
 * Lesson content child screen. It seeds its own view model from the parent's lesson content, then
 * runs the content type, flash card and video subscriptions and collects finishing actions, all
 * bound to the view lifecycle.
 */
package com.xeropan.student.feature.dashboard.learning.lesson.lesson_content

import android.os.*
import android.view.*
import androidx.fragment.app.Fragment
import androidx.lifecycle.*
import app.databinding.*
import app.lesson.*
import app.lesson.content.*
import app.video.*
import com.xeropan.student.*
import kotlinx.coroutines.*

class LessonContentFragment : Fragment(R.layout.fragment_lesson_content) {
	val viewModel by viewModelOf<LessonContentViewModel>(this)
	// Lazy, so the parent fragment is looked up only on first use, once this fragment is attached.
	val sharedViewModel by lazy { viewModelOf<LessonViewModel>(requireParentFragment()).value }
	val youTubePlayerBinding = YouTubePlayerBinding()
	lateinit var binding: FragmentLessonContentBinding
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding = FragmentLessonContentBinding(view)
		// If the shared content is still null, showContent is not called.
		sharedViewModel.content.value?.let(viewModel::showContent)
		view.findViewById<View>(R.id.done).setOnClickListener { viewModel.onSessionEnded() }
		val scope = viewLifecycleOwner.lifecycleScope
		scope.launch { ContentTypeSubscription(this@LessonContentFragment).subscribe() }
		scope.launch { FlashCardSubscription(this@LessonContentFragment).subscribe() }
		scope.launch { VideoSubscription(this@LessonContentFragment).subscribe() }
		scope.launch { viewModel.actions.collect(ContentFinishedCollector(this@LessonContentFragment)) }
	}
}
