package lesson

import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotViewModel

class PauseLessonTimerBlock(continuation: Any?, val viewModel: ChatbotViewModel) : suspend () -> Unit {
	override suspend fun invoke() {
		viewModel.timer.pauseTimer()
	}
}
