/*
 * Wires a RecyclerView to a lesson content adapter. It installs the click handler, a vertical
 * linear layout and the adapter, then submits every list the flow emits for as long as the scope
 * lives.
 */
package app.recycler

import androidx.recyclerview.widget.*
import app.callback.*
import app.click.*
import app.lesson.content.*
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*

class RecyclerItemsConfig(val adapter: LessonContentAdapter, val onItemClick: ItemSelectionHandler, val diff: ItemCallback)

fun bindItems(recyclerView: RecyclerView, scope: CoroutineScope, items: Flow<List<LessonContentItem>>, config: RecyclerItemsConfig) {
	config.adapter.onItemClick = config.onItemClick
	recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
	recyclerView.adapter = config.adapter
	scope.launch { items.collect { config.adapter.submitList(it) } }
}
