/*
 * Seven stateless one-argument mappings are selected by kind. They return a user's current level,
 * a context as an Activity or null, a destination's parent graph, a list entry's key, the argument
 * unchanged, analytics properties with the session lesson count reset, and Unit for a back
 * callback.
 */
package app.ui.callbacks

import androidx.navigation.NavDestination
import android.app.Activity
import android.content.Context
import androidx.activity.OnBackPressedCallback
import app.analytics.AnalyticsProperties
import app.lists.ListEntry
import com.xeropan.student.model.user.User

class ValueGetter1(
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val it = p1 as User; it.currentLevel
        }
        1 -> {
            val context = p1 as Context;  if (context is Activity) context else null
        }
        // Returns the parent only when the destination is that parent's start destination; a
        // destination with no parent gives null.
        2 -> {
            (p1 as NavDestination).let { if (it.parent?.startDestinationId == it.id) it.parent else null }
        }
        3 -> {
            val entry = p1 as ListEntry; entry.key()
        }
        4 -> p1
        5 -> {
            val properties = p1 as AnalyticsProperties; properties.copy(sessionLessonCount = 0)
        }
        else -> {
            p1 as OnBackPressedCallback;  Unit
        }
    }
}
