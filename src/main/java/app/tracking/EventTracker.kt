/*
 * Holds a pending event's name and timings; elapsed time and retries start at zero.
 */
package app.tracking

class EventTracker {
	data class PendingEvent(val name: String, val startTime: Long, val elapsedTime: Long = 0, val retries: Int = 0)
}
