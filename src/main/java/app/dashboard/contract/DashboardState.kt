/*
 * Plain values for the dashboard's pending action, shown lesson level and navigation target.
 */
package app.dashboard.contract

enum class DashboardAction { NONE, OPEN_SHOP }

data class LessonState(val level: Int)

data class NavigationState(val actionId: Int)
