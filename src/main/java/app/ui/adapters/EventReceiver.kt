/*
 * Receiver of events; handleEvent simply forwards one to a given receiver.
 */
package app.ui.adapters

import events.*

interface EventReceiver {
	fun receive(event: Event)
	companion object {
		fun handleEvent(receiver: EventReceiver, event: Event) = receiver.receive(event)
	}
}
