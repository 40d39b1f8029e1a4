/*
 * Suspend block that pauses the chatbot view model's timer when invoked.
 */
package lesson

import com.xeropan.student.feature.dashboard.learning.chatbot.*

class PauseLessonTimerBlock(continuation: Any?, val viewModel: ChatbotViewModel) : suspend () -> Unit {
	override suspend fun invoke() {
		viewModel.timer.pauseTimer()
	}
}
