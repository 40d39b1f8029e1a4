package app.callback

import androidx.recyclerview.widget.DiffUtil
import app.lesson.content.LessonContentItem

class ItemCallback(val kind: Int) : DiffUtil.ItemCallback<LessonContentItem>() {
	override fun areItemsTheSame(oldItem: LessonContentItem, newItem: LessonContentItem) = oldItem.id == newItem.id
	override fun areContentsTheSame(oldItem: LessonContentItem, newItem: LessonContentItem) = oldItem == newItem
}
