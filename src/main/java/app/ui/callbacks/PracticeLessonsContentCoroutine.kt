/*
 * Loads practice lessons for the current lessons type and level and streams them into the view
 * model. Each first() suspends until its flow emits, and the repository is then observed for that
 * single level and type. onStart runs the start action before any upstream value, errors pass
 * through handleErrors, and collectLatest cancels an unfinished collector call when a newer value
 * arrives.
 */
package app.ui.callbacks

import app.chatbot.SafeCollectorWrapper
import app.handlers.ErrorCallback
import com.xeropan.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import com.xeropan.student.model.user.LevelNameDetails
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

class PracticeLessonsContentCoroutine(
    val viewModel: PracticeLessonsViewModelImpl,
) {
    suspend operator fun invoke() {
        val lessonsType = SafeCollectorWrapper(viewModel.lessonsType(), 1).first() as PracticeLessonsType
        val level = (SafeCollectorWrapper(viewModel.levelNameDetails(), 1).first() as LevelNameDetails).level
        val transform = PracticeLessonsViewModelImpl.getPracticeRepository(viewModel).observeLessons(level, lessonsType)
        val startAction = ContentItemsStartAction(viewModel, null)
        viewModel.handleErrors(transform.onStart(startAction), ErrorCallback(viewModel, 1)).collectLatest(ContentItemsCollector(viewModel, null))
    }
}
