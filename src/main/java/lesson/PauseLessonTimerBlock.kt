package lesson

import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotViewModel

class PauseLessonTimerBlock(continuation: Any?, private val viewModel: ChatbotViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.timer.pauseTimer()
    }
}
