/*
 * Prepares the speech service for the chatbot's target language and then loads the chatbot state
 * and pushes it into the view model. Because both calls suspend in sequence, the state is updated
 * only after preparation returns.
 */
package app.chatbot

import com.xeropan.student.feature.dashboard.learning.chatbot.Chatbot
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotViewModelImpl
import kotlinx.coroutines.CoroutineScope

class ChatbotReadyContinuation(
    private val viewModel: ChatbotViewModelImpl,
    private val chatbot: Chatbot
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.speechService.prepare(chatbot.targetLanguage, true, 600)
        viewModel.updateState(viewModel.loadChatbotState(), true)
    }
}
