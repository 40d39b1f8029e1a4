/*
 * Watches the shared view model's flash-card flag through BooleanFlowWrapper; collectLatest
 * cancels an unfinished FlashCardCollector call when a newer value arrives.
 */
package app.lesson.content

import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import kotlinx.coroutines.flow.collectLatest

class FlashCardSubscription(private val contentFragment: LessonContentFragment) {
    suspend fun subscribe() {
        BooleanFlowWrapper(contentFragment.sharedViewModel.isFlashCardShowing())
            .collectLatest(FlashCardCollector(contentFragment))
    }
}
