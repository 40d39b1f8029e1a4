/*
 * Bundles seven unrelated one-argument callbacks into one function type: kind picks the branch,
 * and target is the object that branch casts and acts on. Branches 1, 4 and the else branch
 * register named error handlers on the ErrorHandlers passed in. Branch 0 reports list overflow to
 * the practice lessons view model, 2 checks a key against a deep link pattern, 3 begins a Room
 * transaction, and 5 forwards a prompt's primary click. Each branch casts with as, so a target or
 * argument of any other type makes the cast throw.
 */
package app.ui.callbacks

import androidx.navigation.NavDeepLink
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewModel
import app.classroom.ClassroomJoinViewModel
import app.dialog.DialogResult
import app.languagechooser.LanguageChooserHandlers
import app.prompt.PromptEvent
import app.prompt.PromptFragment
import app.state.ClassroomState
import com.xeropan.student.feature.dashboard.language_chooser.LanguageChooserViewModel
import com.xeropan.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment
import com.xeropan.student.feature.onboarding.onboarding_item.OnboardingItemHandlers
import com.xeropan.student.feature.onboarding.onboarding_item.OnboardingItemViewModel

class ActionFunction1(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val fragment = target as PracticeLessonsFragment;  val view = p1 as RecyclerView
            val computeVerticalScrollRange = view.computeVerticalScrollRange()
            val measuredHeight = view.measuredHeight
            val layoutManager = view.layoutManager as LinearLayoutManager
            val position = layoutManager.findLastVisibleItemPosition()
            val viewHolder = view.findViewHolderForLayoutPosition(position)
            // With no view holder at that position nothing is subtracted, so a range of 900
            // against a height of 1000 gives false. With a 150 px item, a range of 1200 against
            // 1000 − 150 = 850 gives true.
            val measuredHeight1 = if (viewHolder == null || viewHolder.itemView == null) 0 else viewHolder.itemView.measuredHeight
            // The list overflows when its content is taller than the visible area minus the item at that position
            fragment.viewModel.setOverflowing(computeVerticalScrollRange > measuredHeight - measuredHeight1)
        }
        1 -> {
            val viewModel = target as LanguageChooserViewModel;  val nested = p1 as BaseViewModel.ErrorHandlers;  nested.onError("getLanguageProgress", LanguageChooserHandlers.LanguageProgressError(viewModel, null));  Unit
        }
        2 -> {
            val source = target as NavDeepLink;  p1 as String
            val key = p1
            // True only when the key is no argument of the deep link's pattern, so this works as a
            // filter that keeps unseen keys.
            source.uriPattern?.contains("{$key}") != true
        }
        // The database argument is only cast; the transaction is begun on the target RoomDatabase,
        // and the branch returns null.
        3 -> { p1 as SupportSQLiteDatabase; (target as RoomDatabase).beginTransaction(); null }
        4 -> {
            val viewModel = target as OnboardingItemViewModel;  val nested = p1 as BaseViewModel.ErrorHandlers;  nested.onError("updateLanguagesAndLevel", OnboardingItemHandlers.LanguagesAndLevelError(viewModel, null));  Unit
        }
        5 -> {
            val fragment = target as PromptFragment;  p1 as DialogResult.Primary
            fragment.promptViewModel.sendEvent(PromptEvent.PrimaryClicked);  Unit
        }
        else -> {
            val viewModel = target as ClassroomJoinViewModel;  val nested = p1 as BaseViewModel.ErrorHandlers
            // The name is read only while the classroom state is Loaded; in any other state, or
            // with no teacher or name, it is null and the params map stays empty.
            val teacherName = (viewModel.classroomState.value as? ClassroomState.Loaded)?.classroomClass?.teacher?.name
            val params = buildMap<String, String> {
                if (teacherName != null) {
                    put("CLASSROOM_TEACHER_NAME", teacherName)
                }
            }
            nested.setParams(params)
            nested.onError("onJoinButtonClicked", ClassroomJoinViewModel.JoinHandlers.JoinError(null, viewModel))
            Unit
        }
    }
}
