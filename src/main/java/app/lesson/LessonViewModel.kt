package app.lesson

import app.lesson.content.DerivedBooleanFlowAlt
import base.BaseViewModelImpl
import com.xeropan.student.model.learning.lesson.LessonContent
import kotlinx.coroutines.flow.MutableStateFlow

class LessonViewModel :
	BaseViewModelImpl() {
	val content = MutableStateFlow<LessonContent?>(null)
	private val shouldTerminate = MutableStateFlow(false)
	val terminated = MutableStateFlow(false)
	fun isFlashCardShowing() = DerivedBooleanFlowAlt(content)
	fun getShouldTerminate() = shouldTerminate
	fun onTerminate() { terminated.value = shouldTerminate.value }
}
