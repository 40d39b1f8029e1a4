/*
 * Drives the lesson content screen. One content state feeds derived flows for the content type,
 * the video id and whether a video or flash card is showing, and fragment collectors render them
 * into the binding. showContent sets the content, close clears it, and the end of a session goes
 * out as a Finished event on the action channel.
 */
package app.lesson.content

import actions.*
import android.view.*
import android.widget.*
import androidx.lifecycle.*
import androidx.recyclerview.widget.*
import app.dashboard.*
import base.*
import com.xeropan.student.*
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.*
import com.xeropan.student.model.learning.lesson.*
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import androidx.recyclerview.widget.ListAdapter

enum class LessonContentType { GRAMMAR, VIDEO, FLASH_CARD }
data class ContentTypeState(val type: LessonContentType?)
data class LessonContentItem(val id: Long, val title: String)
class LessonContentViewModel : BaseViewModelImpl(), LessonContentView {
	sealed class Event {
		object Finished : Event()
	}
	override val actions = ActionChannel<Event>()
	private val content = MutableStateFlow<LessonContent?>(null)
	val videoPlaying = MutableStateFlow(false)
	private val video = content.map { it?.videoId }
	/**
	 * Eager sharing starts at construction with a null type until content arrives, and close
	 * returns it to a null type by clearing content.
	 */
	private val contentType = content.map { ContentTypeState(it?.type) }.stateIn(viewModelScope, SharingStarted.Eagerly, ContentTypeState(null))
	private val videoShowing = DerivedBooleanFlow(video).stateIn(viewModelScope, SharingStarted.Eagerly, false)
	private val flashCardShowing = DerivedBooleanFlowAlt(content).stateIn(viewModelScope, SharingStarted.Eagerly, false)
	override fun getContentType() = contentType
	override fun showContent(content: LessonContent) { this.content.value = content }
	override fun getLessonContent() = content
	override fun getYouTubeVideo() = video
	override fun isFlashCardShowing() = flashCardShowing
	override fun isVideoShowing() = videoShowing
	override fun close() { content.value = null }
	override fun pause() { videoPlaying.value = false }
	override fun playVideo() { videoPlaying.value = true }
	override fun onSessionEnded() = actions.send(Event.Finished)
}

class BooleanFlowMapper(val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
	override suspend fun emit(value: Boolean) = downstream.emit(value)
}

class DerivedBooleanCollector<T>(val downstream: FlowCollector<Boolean>) : FlowCollector<T> {
	/**
	 * Any non-null value, such as a video id, gives true; null gives false.
	 */
	override suspend fun emit(value: T) = downstream.emit(value != null)
}

class DerivedBooleanCollectorAlt<T>(val downstream: FlowCollector<Boolean>) : FlowCollector<T> {
	/**
	 * Null content or any other type gives false; a value that isn't LessonContent makes the cast
	 * throw.
	 */
	override suspend fun emit(value: T) = downstream.emit((value as LessonContent?)?.type == LessonContentType.FLASH_CARD)
}

class ContentTypeCollector(val fragment: LessonContentFragment) : FlowCollector<LessonContent?> {
	override suspend fun emit(value: LessonContent?) {
		// Null content clears the shown text.
		fragment.binding.contentText.text = value?.text
		viewModelOf<DashboardViewModel>(fragment.requireActivity()).value.onValidationSheetMiniGrammarTooltipShown()
	}
}

class FlashCardCollector(val fragment: LessonContentFragment) : suspend (Boolean) -> Unit {
	override suspend fun invoke(showing: Boolean) {
		// Showing waits 300 ms before appearing, while hiding is immediate: true becomes VISIBLE
		// after the delay, and false becomes GONE at once.
		if (showing) delay(300)
		fragment.binding.flashCard.visibility = if (showing) View.VISIBLE else View.GONE
	}
}

/**
 * ListAdapter diffs submitted lists in the background with ItemCallback, matching rows by id.
 */
class LessonContentAdapter : ListAdapter<LessonContentItem, RecyclerView.ViewHolder>(app.callback.ItemCallback(8)) {
	var onItemClick: (LessonContentItem) -> Unit = {}
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = getItem(position)
		(holder.itemView as TextView).text = item.title
		// The listener captures the item bound here, so a click reports that row's item.
		holder.itemView.setOnClickListener { onItemClick(item) }
	}
}
