/*
 * Declares the practice lessons view model contract: lessons and overlay permission exposed as
 * StateFlows, start and stop hooks, lesson opening, and the at-bottom and overflowing setters that
 * the list's scroll and layout callbacks feed.
 */
package app.ui.callbacks

import actions.ActionProvider
import base.BaseViewModel
import app.practice.PracticeLessonItem
import com.xeropan.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import com.xeropan.student.model.user.LevelNameDetails
import kotlinx.coroutines.flow.StateFlow

interface PracticeLessonsView : BaseViewModel, ActionProvider<PracticeLessonsEvent> {
    fun getCanShowOverlays(): StateFlow<Boolean>
    fun getLessons(): StateFlow<List<PracticeLessonItem>>
    fun onStart()
    fun onStop()
    fun openLesson(lesson: PracticeLessonItem)
    fun setAtBottom(atBottom: Boolean)
    fun setOverflowing(overflowing: Boolean)
    fun showEmptyState()
    fun showLessonsType(type: PracticeLessonsType)
    fun showLevel(levelNameDetails: LevelNameDetails)
}
