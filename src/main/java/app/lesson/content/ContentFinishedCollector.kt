/*
 * Each emitted value, whatever it holds, posts the same finished result under a fixed request key
 * to the parent fragment's fragment manager.
 */
package app.lesson.content

import androidx.core.os.bundleOf
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import kotlinx.coroutines.flow.FlowCollector

class ContentFinishedCollector<T>(private val contentFragment: LessonContentFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throws if the content fragment has no parent fragment.
        contentFragment.requireParentFragment().parentFragmentManager.setFragmentResult("LESSON_CONTENT_REQUEST_KEY", bundleOf("LESSON_CONTENT_FINISHED" to true))
    }
}
