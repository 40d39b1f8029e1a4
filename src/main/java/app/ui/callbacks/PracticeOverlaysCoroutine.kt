package app.ui.callbacks

import app.flow.FlowAdapter
import com.xeropan.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment

class PracticeOverlaysCoroutine(
    val fragment: PracticeLessonsFragment,
) {
    suspend operator fun invoke() {
        val canShowOverlays = fragment.viewModel.getCanShowOverlays()
        // Passes the overlay flow, wrapped in FlowAdapter, to PracticeOverlaysAction for this
        // fragment.
        td.i_2.e(FlowAdapter(canShowOverlays, 1), PracticeOverlaysAction(fragment, null))
    }
}
