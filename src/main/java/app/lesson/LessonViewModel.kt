package app.lesson

import app.lesson.content.DerivedBooleanFlowAlt
import base.BaseViewModelImpl
import com.xeropan.student.model.learning.lesson.LessonContent
import crash.CrashReporter
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserRepository

class LessonViewModel(crashReporter: CrashReporter, userRepository: UserRepository) :
    BaseViewModelImpl(crashReporter, userRepository) {
    val content = MutableStateFlow<LessonContent?>(null)
    private val shouldTerminate = MutableStateFlow(false)
    val terminated = MutableStateFlow(false)

    fun isFlashCardShowing() = DerivedBooleanFlowAlt(content)
    fun getShouldTerminate() = shouldTerminate

    fun onTerminate() {
        terminated.value = shouldTerminate.value
    }
}
