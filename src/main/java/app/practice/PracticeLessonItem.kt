package app.practice

import app.lesson.content.LessonContentItem
import app.lists.ListEntry

data class PracticeLessonItem(val id: Long, val type: String, val level: Int, val title: String) : ListEntry {
	override fun key() = id
}

object PracticeLessonItemMapper {
	fun map(item: PracticeLessonItem) = LessonContentItem(item.id, item.title)
}
