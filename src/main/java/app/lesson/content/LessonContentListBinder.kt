/*
 * Binds a flow of lesson content items to a RecyclerView, collecting it in the owner's lifecycle
 * scope and forwarding selected item IDs to the optional callback.
 */
package app.lesson.content

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemCallback
import app.click.ItemSelectionHandler
import app.recycler.RecyclerItemsConfig
import app.recycler.bindItems
import kotlinx.coroutines.flow.StateFlow

fun RecyclerView.bindLessonContentItems(
    lifecycleOwner: LifecycleOwner,
    lessonContentItems: StateFlow<List<LessonContentItem>>,
    onItemSelected: ((Long) -> Unit)?,
) {
    // Collection is tied to the lifecycle owner, so it stops when that lifecycle is destroyed.
    val scope = lifecycleOwner.lifecycleScope
    val adapter = LessonContentAdapter()
    val adapterAction = ItemSelectionHandler(onItemSelected)

    bindItems(
        this,
        scope,
        lessonContentItems,
        RecyclerItemsConfig(adapter, adapterAction, ItemCallback(8))
    )

    // Disable item animations
    itemAnimator = null
}
