/*
 * Builds bot text messages by resolving each string resource id through the script's context and
 * joining the texts with newlines, so two ids give "first\nsecond".
 */
package app.chatbotscript

import android.content.*
import app.chatbot.*
import app.ui.callbacks.*
import com.xeropan.student.R
import com.xeropan.student.feature.dashboard.learning.chatbot.*
import com.xeropan.student.model.user.*

data class MessageDefaults(val avatarUrl: String?)

interface ChatbotScript {
	companion object {
		/**
		 * A null avatarUrl falls back to the defaults' avatar, and null options become an empty
		 * list.
		 */
		fun createMessage(
			script: StandardChatbotScript,
			texts: List<Int>,
			user: User,
			defaults: MessageDefaults,
			index: Int,
			options: List<ChatbotOption>?,
			stage: ChatbotStage,
			avatarUrl: String?,
			defaultsMask: Int
		): ChatbotListItem =
			BotTextItem(texts.joinToString("\n") { script.context.getString(it) }, avatarUrl ?: defaults.avatarUrl, options.orEmpty())
	}
}

class StandardChatbotScript(val context: Context) : ChatbotScript {
	val helpText: String get() = context.getString(R.string.chatbot_help)
	fun messageDefaults() = MessageDefaults(null)
	/**
	 * The result is cast, so any value that is not a ChatbotListItem throws.
	 */
	fun message(user: User, index: Int, chatbot: StandardChatbot) = ActionFunction2(this, 1).invoke(user, index, chatbot) as ChatbotListItem
}
