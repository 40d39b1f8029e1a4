package app.ui.callbacks

import app.chatbot.SafeCollectorWrapper
import com.xeropan.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment
import kotlinx.coroutines.flow.collectLatest

class PracticeOverlaysCoroutine(
    val fragment: PracticeLessonsFragment,
) {
    suspend operator fun invoke() {
        val canShowOverlays = fragment.viewModel.getCanShowOverlays()
        // Passes the overlay flow, wrapped in SafeCollectorWrapper, to PracticeOverlaysAction for this
        // fragment.
        SafeCollectorWrapper(canShowOverlays, 1).collectLatest(PracticeOverlaysAction(fragment, null))
    }
}
