/*
 * Implements the classroom view model. Click handlers become ClassroomAction values on an action
 * channel, and setClassroomClass updates both the class and the menu flag. The learning timer is
 * delegated to the injected instance, while its visibility is derived here from the overlay flag
 * and the current user.
 */
package app.classroom

import actions.ActionChannel
import actions.ActionChannels

import base.BaseViewModelImpl

import androidx.lifecycle.viewModelScope

import com.xeropan.student.model.classroom.ClassroomClass
import com.xeropan.student.model.user.User

import crash.CrashReporter

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

import timer.LearningTimer
import timer.TimerVisibility

import app.chatbot.SafeCollectorWrapper
import kotlinx.coroutines.flow.Flow
import user.UserRepository

class ClassroomViewModelImpl(
    crashlytics: CrashReporter,
    userRepository: UserRepository,
    learningTimer: LearningTimer
) : BaseViewModelImpl(crashlytics, userRepository), ClassroomViewModel, LearningTimer by learningTimer {

    override val actions: ActionChannel<ClassroomAction> = ActionChannels.create(this)

    private val _classroomClass: MutableStateFlow<ClassroomClass?> = MutableStateFlow(null)
    override val classroomClass: StateFlow<ClassroomClass?> = _classroomClass.asStateFlow()


    /**
     * Starts null, meaning no child screen has reported yet. setCanShowOverlayView is its only
     * writer.
     */
    private val canCurrentChildShowOverlayView: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    private val overlayFlow = SafeCollectorWrapper(canCurrentChildShowOverlayView, 1) as Flow<Boolean>

    private val userFlow = userRepository.getUserFlow(100L)
    private val userFlowWrapped = SafeCollectorWrapper(userFlow, 1) as Flow<User>

    /**
     * combine emits only after both wrapped flows have produced a value, so until then the state
     * holds UNINITIALIZED. After that, a pro user always gets HIDE, and a non-pro user gets SHOW
     * only while the overlay flag is true. Eagerly starts collecting in viewModelScope at
     * construction.
     */
    override val timerVisibility: StateFlow<TimerVisibility> =
        combine(overlayFlow, userFlowWrapped) { overlayShown: Boolean, user: User ->
            if (user.isPro) {
                TimerVisibility.HIDE
            } else {
                if (overlayShown) {
                    TimerVisibility.SHOW
                } else {
                    TimerVisibility.HIDE
                }
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            TimerVisibility.UNINITIALIZED
        )

    private val _showMenu: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val showMenu: StateFlow<Boolean> = _showMenu.asStateFlow()

    override fun setCanShowOverlayView(canShow: Boolean) {
        canCurrentChildShowOverlayView.value = canShow
    }

    override fun onExitClicked() {
        actions.send(ClassroomAction.Finish)
    }

    override fun onShopClicked() {
        actions.send(ClassroomAction.OpenShop)
    }

    override fun onMenuClicked() {
        actions.send(ClassroomAction.OpenMenu)
    }

    override fun setClassroomClass(classroomClass: ClassroomClass) {
        _classroomClass.value = classroomClass
        // The menu is offered only for classes without dktInfo; a class that has it sets showMenu
        // to false.
        _showMenu.value = classroomClass.dktInfo == null
    }
}
