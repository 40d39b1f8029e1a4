/*
 * Defines the chatbot list models, each with a fixed view type from 0 to 6 and its main content,
 * plus small objects that link a bound row to the chatbot fragment. Click listeners forward their
 * item to the fragment's view model, and the star runnable pops a star only while the fragment has
 * a view. The help listener toggles label expansion, and the outside-touch helper reports taps
 * that land outside a text view.
 */
package app.chatbot

import android.graphics.*
import android.text.style.*
import android.view.*
import android.widget.*
import androidx.databinding.*
import app.databinding.*
import com.bumptech.glide.*
import com.xeropan.student.feature.dashboard.learning.chatbot.*
import kotlinx.coroutines.flow.*

sealed class ChatbotListItem(val viewType: Int, val content: Any?)
/**
 * Each subclass passes a distinct viewType, so code that branches on it can tell rows apart;
 * content holds the item's main value, which here is the text.
 */
data class TextMessageItem(val text: String, val avatarUrl: String?, val hasAction: Boolean) : ChatbotListItem(0, text)
data class ImageMessageItem(val imageUrl: String?, val avatarUrl: String?) : ChatbotListItem(1, imageUrl)
data class FeedbackMessageItem(val feedback: Feedback?) : ChatbotListItem(2, feedback)
data class ReachedStarItem(val starCount: Int, val shouldAnimate: Boolean) : ChatbotListItem(3, starCount)
data class BotTextItem(val text: String, val avatarUrl: String?, val options: List<ChatbotOption>) : ChatbotListItem(4, text)
data class CircleImageItem(val imageUrl: String?) : ChatbotListItem(5, imageUrl)
/**
 * Singleton with null content, so every typing indicator is the same instance.
 */
object TypingIndicatorItem : ChatbotListItem(6, null)
data class Feedback(val backgroundRes: Int, val iconRes: Int, val textRes: Int, val textColorRes: Int, val shouldAnimate: Boolean)
data class ChatbotOption(val id: Int, val text: String)
enum class ChatbotStage { INTRO, CONVERSATION, OUTRO }
class ChatbotItemClickListener(val kind: Int, val fragment: ChatbotFragment, val item: TextMessageItem) : View.OnClickListener {
	override fun onClick(view: View?) = fragment.viewModel.onMessageClicked(item)
}

class TextMessageActionClickListener(val fragment: ChatbotFragment, val item: TextMessageItem) : View.OnClickListener {
	/**
	 * The action button sends the same item to onMessageActionClicked, which is separate from the
	 * whole-message tap handled by onMessageClicked.
	 */
	override fun onClick(view: View?) = fragment.viewModel.onMessageActionClicked(item)
}

class FeedbackMessageClickListener(val kind: Int, val fragment: ChatbotFragment, val item: FeedbackMessageItem) : View.OnClickListener {
	override fun onClick(view: View?) = fragment.viewModel.onMessageClicked(item)
}

class FeedbackIndicatorClickListener(val fragment: ChatbotFragment, val item: FeedbackMessageItem) : View.OnClickListener {
	override fun onClick(view: View?) = fragment.viewModel.onMessageActionClicked(item)
}

class FeedbackIndicatorAnimationAction(
	val binding: ViewDataBinding,
	val fragment: ChatbotFragment,
	val item: FeedbackMessageItem
) : () -> Any? {
	override fun invoke() = fragment.viewModel.onFeedbackShown(item)
}

class StarRevealRunnable(val fragment: ChatbotFragment, val star: View, val item: ReachedStarItem, val kind: Int) : Runnable {
	override fun run() {
		// The runnable can fire after the fragment's view is gone, and then it does nothing; the
		// end callback keeps the star visible.
		if (fragment.view != null) fragment.animationRunner.runPopAnimation(star, app.animation.AnimationListener({ star.visibility = View.VISIBLE }))
	}
}

class HelpLabelClickListener(val kind: Int, val holder: ViewDataBinding, val item: ChatbotHelpItem.HelpMessage) : View.OnClickListener {
	override fun onClick(view: View?) {
		val label = (holder as ItemChatbotHelpBinding).helpLabel
		// Toggles between a two-line clamp and no limit; any other current value, such as 5,
		// becomes 2.
		label.maxLines = if (label.maxLines == 2) Int.MAX_VALUE else 2
	}
}

class LinkClickAction(val kind: Int, val fragment: ChatbotFragment, val span: URLSpan) : () -> Unit {
	/**
	 * requireView throws when the fragment has no view, so this must run while the view exists.
	 */
	override fun invoke() = span.onClick(fragment.requireView())
}

object OutsideTouchHelper {
	fun setOnOutsideTouchListener(view: TextView, listener: () -> Unit) {
		(view.parent as View).setOnTouchListener { _, event ->
			val bounds = Rect()
			view.getHitRect(bounds)
			// The hit rect and the touch point are both in the parent's coordinates. Only an
			// ACTION_DOWN outside the rect fires the listener, and returning false leaves the
			// touch unconsumed.
			if (event.action == MotionEvent.ACTION_DOWN && !bounds.contains(event.x.toInt(), event.y.toInt())) listener()
			false
		}
	}
}

interface ChatbotLazyOwner {
	companion object {
		/**
		 * Any owner other than ChatbotFragment makes this cast throw.
		 */
		fun initialize(owner: ChatbotLazyOwner): Any? = Glide.with(owner as ChatbotFragment)
	}
}

class ChatbotFlowCollector(val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
	override suspend fun emit(value: Any?) = downstream.emit(value)
}
