/*
 * Closed set of screen events, one for learning and one for chat.
 */
package ui

sealed class ScreenEvent {
	object LearnEvent : ScreenEvent()
	object ChatEvent : ScreenEvent()
}
