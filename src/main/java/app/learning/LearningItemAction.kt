/*
 * Callable that forwards a text message item to the chatbot view model's message-click handler.
 */
package app.learning

import app.chatbot.*
import com.xeropan.student.feature.dashboard.learning.chatbot.*

class LearningItemAction(val kind: Int, val item: TextMessageItem, val fragment: ChatbotFragment) : () -> Unit {
	override fun invoke() = fragment.viewModel.onMessageClicked(item)
}
