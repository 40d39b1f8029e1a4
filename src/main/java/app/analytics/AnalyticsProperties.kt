/*
 * Carries a user's premium flag and session lesson count together as one value.
 */
package app.analytics

data class AnalyticsProperties(val isPremium: Boolean, val sessionLessonCount: Int)
