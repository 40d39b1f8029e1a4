/*
 * Exposes an unbounded coroutine channel as a flow, so send never suspends and each action reaches
 * a single collector.
 */
package actions

import kotlinx.coroutines.channels.*
import kotlinx.coroutines.flow.*

class ActionChannel<T>(val channel: Channel<T> = Channel(Channel.UNLIMITED)) : Flow<T> by channel.receiveAsFlow() {
	fun send(action: T) { channel.trySend(action) }
}

object ActionChannels {
	fun <T> create(owner: Any): ActionChannel<T> = ActionChannel()
}

interface ActionProvider<T> {
	val actions: ActionChannel<T>
}
