package chat

import actions.ActionChannel

enum class ChatAction { Dismiss }

interface ChatViewModel {
	fun events(): ActionChannel<ChatAction>
}
