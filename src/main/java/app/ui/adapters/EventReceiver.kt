package app.ui.adapters

import events.Event

interface EventReceiver {
	fun receive(event: Event)
	companion object {
		fun handleEvent(receiver: EventReceiver, event: Event) = receiver.receive(event)
	}
}
