package app.ui.callbacks

import app.flow.FlowAdapter
import app.handlers.ErrorCallback
import com.xeropan.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import com.xeropan.student.model.user.LevelNameDetails

class PracticeLessonsContentCoroutine(
    val viewModel: PracticeLessonsViewModelImpl,
) {
    suspend operator fun invoke() {
        // Lessons type and level are resolved first, because observeLessons takes both as
        // arguments.
        val lessonsType = td.i_2.k(FlowAdapter(viewModel.lessonsType(), 1)) as PracticeLessonsType
        val level = (td.i_2.k(FlowAdapter(viewModel.levelNameDetails(), 1)) as LevelNameDetails).level
        val transform = PracticeLessonsViewModelImpl.getPracticeRepository(viewModel).observeLessons(level, lessonsType)
        val startAction = ContentItemsStartAction(viewModel, null)
        // The lesson flow runs ContentItemsStartAction first. Failures go through handleErrors
        // with ErrorCallback kind 1.
        td.i_2.e(viewModel.handleErrors(td.s_2(startAction, transform), ErrorCallback(viewModel, 1)), ContentItemsCollector(viewModel, null))
    }
}
