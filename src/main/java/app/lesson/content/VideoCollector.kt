/*
 * Each emitted value, itself ignored, initializes the fragment's YouTube player with its view
 * model, player view, lifecycle and view-lifecycle scope.
 */
package app.lesson.content

import androidx.lifecycle.lifecycleScope
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import kotlinx.coroutines.flow.FlowCollector

class VideoCollector<T>(private val contentFragment: LessonContentFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Reading viewLifecycleOwner throws if the fragment currently has no view.
        contentFragment.youTubePlayerBinding.initializePlayer(
                contentFragment.viewModel,
                contentFragment.binding.youtubePlayerLayout.youtubePlayer,
                contentFragment.lifecycle,
                contentFragment.viewLifecycleOwner.lifecycleScope
            )
    }
}
