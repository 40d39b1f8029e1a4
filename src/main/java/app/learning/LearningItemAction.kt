package app.learning

import app.chatbot.TextMessageItem
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment

class LearningItemAction(val kind: Int, val item: TextMessageItem, val fragment: ChatbotFragment) : () -> Unit {
	override fun invoke() = fragment.viewModel.onMessageClicked(item)
}
