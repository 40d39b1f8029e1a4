/*
 * Eight stateless one-argument mappings are selected by kind. They map a practice lesson item,
 * read a chatbot item's content, unwrap a context, set launchSingleTop, ignore a database, reset
 * or time a pending tracker event, and register a default prompt error handler.
 */
package app.ui.callbacks

import androidx.navigation.NavOptionsBuilder
import androidx.sqlite.db.SupportSQLiteDatabase
import android.content.Context
import android.content.ContextWrapper
import base.BaseViewModel
import app.chatbot.ChatbotListItem
import app.practice.PracticeLessonItem
import app.practice.PracticeLessonItemMapper
import app.prompt.PromptViewModel
import app.tracking.EventTracker

class ValueMapper1(
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val item = p1 as PracticeLessonItem;  PracticeLessonItemMapper.map(item)
        }
        1 -> {
            val it = p1 as ChatbotListItem; it.content
        }
        // Unwraps only one level: a ContextWrapper yields its base context, and any other context
        // yields null.
        2 -> {
            (p1 as Context).let { if (it is ContextWrapper) it.baseContext else null }
        }
        3 -> {
            val builder = p1 as NavOptionsBuilder; builder.launchSingleTop = true; Unit
        }
        4 -> {
            p1 as SupportSQLiteDatabase; null
        }
        5 -> {
            val event = p1 as EventTracker.PendingEvent; event.copy(retries = 0)
        }
        6 -> {
            val handlers = p1 as BaseViewModel.ErrorHandlers; handlers.onAnyError(PromptViewModel.DefaultError(3, null)); Unit
        }
        else -> {
            // With a startTime of 1000 and a current time of 4500 ms, the elapsed time is 3500;
            // the result is a duration only if startTime is in epoch milliseconds.
            val event = p1 as EventTracker.PendingEvent; event.copy(elapsedTime = System.currentTimeMillis() - event.startTime)
        }
    }
}
