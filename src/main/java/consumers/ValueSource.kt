/*
 * Passes every sent value to each added receiver, in the order they were added; a receiver added
 * twice is called twice.
 */
package consumers

class ValueSource {
	private val receivers = mutableListOf<Receiver>()
	fun addReceiver(receiver: Receiver) = receivers.add(receiver)
	fun send(value: Any?) = receivers.forEach { it.accept(value) }
	interface Receiver {
		fun accept(value: Any?)
	}
}
