/*
 * Small listener-based event bus. Listeners register with a dispatcher, and EventSource.emit wraps
 * an optional int in an Event, dispatches it and returns the event.
 */
package events

data class Event(val value: Int?)

class EventDispatcher {
	private val listeners = mutableListOf<Listener>()
	fun addListener(listener: Listener) = listeners.add(listener)
	fun removeListener(listener: Listener) = listeners.remove(listener)
	/**
	 * Iterates over a copy, so a listener may add or remove listeners while it handles an event.
	 */
	fun dispatch(event: Event) = listeners.toList().forEach { it.onEvent(event) }
	interface Listener {
		fun onEvent(event: Event)
	}
}

class EventSource(val dispatcher: EventDispatcher) {
	companion object {
		fun emit(source: EventSource, value: Int?): Any? = Event(value).also(source.dispatcher::dispatch)
	}
}
