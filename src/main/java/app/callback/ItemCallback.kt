/*
 * Diff rules for lesson content rows: rows match by id, and a matched row is redrawn when any data
 * class field differs.
 */
package app.callback

import androidx.recyclerview.widget.*
import app.lesson.content.*

class ItemCallback(val kind: Int) : DiffUtil.ItemCallback<LessonContentItem>() {
	override fun areItemsTheSame(oldItem: LessonContentItem, newItem: LessonContentItem) = oldItem.id == newItem.id
	override fun areContentsTheSame(oldItem: LessonContentItem, newItem: LessonContentItem) = oldItem == newItem
}
