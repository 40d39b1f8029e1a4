/*
 * Forwards a chosen lesson item's id to an optional callback; with no callback, the selection is
 * ignored.
 */
package app.click

import app.lesson.content.*

class ItemSelectionHandler(val onItemSelected: ((Long) -> Unit)?) : (LessonContentItem) -> Unit {
	override fun invoke(item: LessonContentItem) { onItemSelected?.invoke(item.id) }
}
