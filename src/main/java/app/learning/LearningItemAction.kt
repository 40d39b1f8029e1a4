package app.learning

import app.chatbot.TextMessageItem
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment

class LearningItemAction(private val kind: Int, private val item: TextMessageItem, private val fragment: ChatbotFragment) : () -> Unit {
    override fun invoke() = fragment.viewModel.onMessageClicked(item)
}
