/*
 * Holds lesson content and a termination pair: onTerminate copies the private shouldTerminate flag
 * into terminated, so terminated stays false until that flag is set.
 */
package app.lesson

import app.lesson.content.*
import base.*
import com.xeropan.student.model.learning.lesson.*
import kotlinx.coroutines.flow.*

class LessonViewModel : BaseViewModelImpl() {
	val content = MutableStateFlow<LessonContent?>(null)
	private val shouldTerminate = MutableStateFlow(false)
	val terminated = MutableStateFlow(false)
	fun isFlashCardShowing() = DerivedBooleanFlowAlt(content)
	fun getShouldTerminate() = shouldTerminate
	fun onTerminate() { terminated.value = shouldTerminate.value }
}
