/*
 * Practice lesson list entries keyed by id; the mapper keeps only id and title.
 */
package app.practice

import app.lesson.content.*
import app.lists.*

data class PracticeLessonItem(val id: Long, val type: String, val level: Int, val title: String) : ListEntry {
	override fun key() = id
}

object PracticeLessonItemMapper {
	fun map(item: PracticeLessonItem) = LessonContentItem(item.id, item.title)
}
