/*
 * Passes a value downstream only when it is lesson content of grammar type; null content is
 * dropped without emitting.
 */
package app.lesson.content

import com.xeropan.student.model.learning.lesson.LessonContent
import kotlinx.coroutines.flow.FlowCollector

class GrammarContentFilter<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val content = value as LessonContent?
        if (content?.type == LessonContentType.GRAMMAR) downstream.emit(value)
    }
}
