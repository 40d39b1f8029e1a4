package app.tracking

class EventTracker {
	data class PendingEvent(val name: String, val startTime: Long, val elapsedTime: Long = 0, val retries: Int = 0) {
		companion object {
			private const val RETRIES_DEFAULT = 1 shl 9
			private const val ELAPSED_DEFAULT = 1 shl 13
			fun copyWith(event: PendingEvent, name: Any?, screen: Any?, retries: Int, source: Any?, extra: Any?, elapsedTime: Long, duration: Long, defaultsMask: Int) =
				event.copy(
					retries = if (defaultsMask and RETRIES_DEFAULT == 0) retries else event.retries,
					elapsedTime = if (defaultsMask and ELAPSED_DEFAULT == 0) elapsedTime else event.elapsedTime
				)
		}
	}
}
