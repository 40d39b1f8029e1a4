package app.analytics

data class AnalyticsProperties(val isPremium: Boolean, val sessionLessonCount: Int) {
	companion object {
		fun copyWith(properties: AnalyticsProperties, isPremium: Boolean, sessionLessonCount: Int, defaultsMask: Int) = properties.copy(
			isPremium = if (defaultsMask and 1 == 0) isPremium else properties.isPremium,
			sessionLessonCount = if (defaultsMask and 2 == 0) sessionLessonCount else properties.sessionLessonCount
		)
	}
}
