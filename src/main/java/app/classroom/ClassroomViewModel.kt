/*
 * Declares the classroom screen's view model: the current class and menu flag the screen reads,
 * the timer and action stream it inherits, and the user events the screen reports back.
 */
package app.classroom

import actions.ActionProvider

import base.BaseViewModel

import com.xeropan.student.model.classroom.ClassroomClass

import kotlinx.coroutines.flow.StateFlow

import timer.LearningTimer

interface ClassroomViewModel : BaseViewModel, LearningTimer, ActionProvider<ClassroomAction> {
    val classroomClass: StateFlow<ClassroomClass?>
    val showMenu: StateFlow<Boolean>

    fun setClassroomClass(classroomClass: ClassroomClass)
    fun setCanShowOverlayView(canShow: Boolean)
    fun onExitClicked()
    fun onShopClicked()
    fun onMenuClicked()
}
