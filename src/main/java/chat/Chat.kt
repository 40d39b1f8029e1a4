/*
 * Chat view models expose an action channel; Dismiss is the only action.
 */
package chat

import actions.*

enum class ChatAction { Dismiss }

interface ChatViewModel {
	fun events(): ActionChannel<ChatAction>
}
