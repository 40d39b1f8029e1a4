/*
 * Hand-written view bindings that look up each child view by id once, in the constructor, so a
 * layout missing a declared id fails when the binding is built. Chatbot row bindings extend a base
 * that meets the ViewDataBinding contract with no-op binding logic, while fragment and
 * included-layout bindings are plain holders. The bot text binding keeps its last bound model so
 * its audio and option listeners act on the current row.
 */
package app.databinding

import android.view.*
import android.widget.*
import androidx.databinding.*
import androidx.recyclerview.widget.*
import app.chatbot.*
import com.airbnb.lottie.*
import com.facebook.shimmer.*
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.*
import com.xeropan.student.R

/**
 * Passes no binding component and zero observed fields, since these bindings observe no data.
 */
abstract class BoundLayout(root: View) : ViewDataBinding(null, root, 0) {
	init {
		// Tags the root with this binding so DataBindingUtil can return it for that view.
		setRootTag(root)
	}
	override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
	override fun setVariable(variableId: Int, value: Any?) = false
	override fun executeBindings() {}
	override fun invalidateAll() {}
	/**
	 * All binding hooks are no-ops: no variables are accepted and nothing is ever pending.
	 */
	override fun hasPendingBindings() = false
}

class LayoutImageWithShimmerBinding(root: View) {
	/**
	 * The included layout's root must itself be a ShimmerFrameLayout, or this cast throws.
	 */
	val shimmerLayout = root as ShimmerFrameLayout
	val image: ImageView = root.findViewById(R.id.image)
}

class ItemChatbotHelpBinding(root: View) : BoundLayout(root) {
	val helpLabel: TextView = root.findViewById(R.id.helpLabel)
}

class ItemChatbotTextMessageBinding(root: View) : BoundLayout(root) {
	/**
	 * The row root itself serves as the message container.
	 */
	val messageContainer: View = root
	val avatar: ImageView = root.findViewById(R.id.avatar)
	val label: TextView = root.findViewById(R.id.label)
	val actionButton: View = root.findViewById(R.id.actionButton)
}

class ItemChatbotImageMessageBinding(root: View) : BoundLayout(root) {
	val imageWithShimmer = LayoutImageWithShimmerBinding(root.findViewById(R.id.imageWithShimmer))
	val avatar: ImageView = root.findViewById(R.id.avatar)
}

class ItemChatbotFeedbackBinding(root: View) : BoundLayout(root) {
	val messageLayout: View = root
	val messageContent: View = root.findViewById(R.id.messageContent)
	val messageFeedbackIndicator: View = root.findViewById(R.id.messageFeedbackIndicator)
	val feedbackIcon: ImageView = root.findViewById(R.id.feedbackIcon)
	val feedbackText: TextView = root.findViewById(R.id.feedbackText)
}

class ItemChatbotBotTextBinding(root: View) : BoundLayout(root) {
	val avatar: ImageView = root.findViewById(R.id.avatar)
	private val text: TextView = root.findViewById(R.id.text)
	private val audio: View = root.findViewById(R.id.audio)
	private val options: LinearLayout = root.findViewById(R.id.options)
	private var model: BotTextItem? = null
	fun bind(model: BotTextItem) {
		// Stored so that listeners set later act on the row's current model.
		this.model = model
		text.text = model.text
	}
	/**
	 * Taps before any bind do nothing, because no model is stored yet.
	 */
	fun setOnAudioIconClickListener(listener: (BotTextItem) -> Unit) = audio.setOnClickListener { model?.let(listener) }
	fun setOnLinkClickListener(listener: (Any?) -> Any?) {
		// Must run after bind. Old option views are cleared first so a recycled row doesn't pile
		// up options; a model with 3 options ends with exactly 3 text views.
		options.removeAllViews()
		model?.options?.forEach { option ->
			options.addView(TextView(root.context).apply {
				text = option.text
				setOnClickListener { listener(option) }
			})
		}
	}
	/**
	 * Replaces any click listener on the row root.
	 */
	fun setOnMessageListTouchedListener(listener: () -> Unit) = root.setOnClickListener { listener() }
}

class ItemChatbotReachedStarBinding(root: View) : BoundLayout(root) {
	val firstStar: View = root.findViewById(R.id.firstStar)
	val secondStar: View = root.findViewById(R.id.secondStar)
	val thirdStar: View = root.findViewById(R.id.thirdStar)
}

class ItemChatbotTypingBinding(root: View) : BoundLayout(root) {
	val typingAnimation: LottieAnimationView = root.findViewById(R.id.typingAnimation)
}

class ItemChatbotCircleImageBinding(root: View) : BoundLayout(root) {
	val imageWithShimmer = LayoutImageWithShimmerBinding(root.findViewById(R.id.imageWithShimmer))
}

class FragmentMemoryExerciseBinding(root: View) {
	val memoryRecyclerView: RecyclerView = root.findViewById(R.id.memoryRecyclerView)
	val solutionRecyclerView: RecyclerView = root.findViewById(R.id.solutionRecyclerView)
}

class LayoutYoutubePlayerBinding(root: View) {
	val youtubePlayer: YouTubePlayerView = root.findViewById(R.id.youtubePlayer)
}

class FragmentLessonContentBinding(root: View) {
	val youtubePlayerLayout = LayoutYoutubePlayerBinding(root.findViewById(R.id.youtubePlayerLayout))
	val contentText: TextView = root.findViewById(R.id.contentText)
	val flashCard: View = root.findViewById(R.id.flashCard)
}
