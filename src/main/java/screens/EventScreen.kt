/*
 * Screens receive events through onScreenEvent, and handleEvent forwards an event to the screen it
 * is given.
 */
package screens

import events.*

interface EventScreen {
	fun onScreenEvent(event: Event)
	companion object {
		fun handleEvent(screen: EventScreen, event: Event) = screen.onScreenEvent(event)
	}
}
