/*
 * Fills a chat list row by matching the item's runtime type, casting the holder to that layout's
 * binding class, and wiring listeners back to the fragment and its view model.
 * ChatbotViewHolderFactory installs this binder as the holder's bind step. The layout chosen there
 * from the view type must therefore match the item type bound here; otherwise the cast throws
 * ClassCastException. Images, avatars and animations all go through the fragment's request
 * manager, avatar loader and animation runner. Any item type not handled here throws
 * IllegalArgumentException.
 */
package app.chatbot

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.animation.AnimationListener
import app.binding.BindingAction
import app.databinding.ItemChatbotBotTextBinding
import app.databinding.ItemChatbotCircleImageBinding
import app.databinding.ItemChatbotFeedbackBinding
import app.databinding.ItemChatbotImageMessageBinding
import app.databinding.ItemChatbotReachedStarBinding
import app.databinding.ItemChatbotTextMessageBinding
import app.databinding.ItemChatbotTypingBinding
import app.image.ShimmerImageLoader
import app.imageloading.ImageRequestListener
import app.learning.LearningItemAction
import app.text.LinkTextHelper
import app.ui.callbacks.SafeDispatcher1
import app.ui.FunctionClickListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.xeropan.student.R
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment

class ChatbotMessageBinder(
    private val recyclerView: RecyclerView,
    private val fragment: ChatbotFragment
) : Function2<ViewDataBinding, ChatbotListItem, Unit> {

    override fun invoke(holder: ViewDataBinding, model: ChatbotListItem) {
        when (model) {
        is TextMessageItem -> {
            model.avatarUrl?.let { url ->
                fragment.loadAvatar(url, (holder as ItemChatbotTextMessageBinding).avatar)
            }
            val binding = holder as ItemChatbotTextMessageBinding
            val label = binding.label
            binding.messageContainer.setOnClickListener(ChatbotItemClickListener(0, fragment, model))
            // Links in user text messages are handled by ChatbotHelpBinder kind 1, the same
            // handler that help rows use.
            LinkTextHelper.setTextWithLinks(label, model.text, fragment.requireContext(), ChatbotHelpBinder(fragment, 1))
            // The bound reference captures the fragment's current view model at bind time.
            val onOutsideTouch = fragment.viewModel::onMessageListTouched
            val onClick = LearningItemAction(1, model, fragment)
            // Touches outside the label notify the view model, taps on it run the item action
            OutsideTouchHelper.setOnOutsideTouchListener(label, onOutsideTouch)
            label.setOnClickListener(FunctionClickListener(onClick, 3))
            // Passing null when hasAction is false clears any listener left over from an item this
            // recycled holder showed earlier.
            binding.actionButton.setOnClickListener(if (model.hasAction) TextMessageActionClickListener(fragment, model) else null)
        }
        is ImageMessageItem -> {
            model.imageUrl?.let { url ->
                val imageWithShimmer = (holder as ItemChatbotImageMessageBinding).imageWithShimmer
                // This dimension is used as the corner radius, truncated to whole pixels. For
                // example, 12.7px becomes a radius of 12.
                val cornerRadius = recyclerView.resources.getDimension(R.dimen.item_chatbot_bot_image_size)
                val options = RequestOptions()
                // Glide applies the transformations in order, so the image is center-cropped first
                // and the crop is then rounded.
                options.transform(CenterCrop(), RoundedCorners(cornerRadius.toInt()))
                ShimmerImageLoader.load(
                    imageWithShimmer.shimmerLayout,
                    fragment.requestManager,
                    imageWithShimmer.image,
                    url,
                    R.drawable.ic_account_pin_24,
                    options
                )
            }
            model.avatarUrl?.let { url -> fragment.loadAvatar(url, (holder as ItemChatbotImageMessageBinding).avatar) }
        }
        is FeedbackMessageItem -> {
            val binding = holder as ItemChatbotFeedbackBinding
            // This block styles the indicator from the feedback's resource ids. The block below
            // decides whether and how the indicator is shown.
            model.feedback?.let { feedback ->
                binding.messageFeedbackIndicator.background =
                    AppCompatResources.getDrawable(binding.messageContent.context, feedback.backgroundRes)
                binding.feedbackIcon.setImageDrawable(
                    AppCompatResources.getDrawable(binding.messageContent.context, feedback.iconRes)
                )
                binding.feedbackText.text = fragment.getString(feedback.textRes)
                binding.feedbackText.setTextColor(
                    ContextCompat.getColor(binding.messageContent.context, feedback.textColorRes)
                )
            }
            val feedback = model.feedback
            if (feedback == null) {
                // INVISIBLE rather than GONE keeps the indicator's space, so rows keep the same
                // layout with or without feedback.
                binding.messageFeedbackIndicator.visibility = View.INVISIBLE
            } else if (feedback.shouldAnimate) {
                // When animating, visibility is not set here. The pop animation and its listener
                // pair, FeedbackIndicatorAnimationAction and then BindingAction(binding, 2), take
                // over.
                fragment.animationRunner.runPopAnimation(
                    binding.messageFeedbackIndicator,
                    AnimationListener(
                        FeedbackIndicatorAnimationAction(binding, fragment, model),
                        BindingAction(binding, 2)
                    )
                )
            } else {
                binding.messageFeedbackIndicator.visibility = View.VISIBLE
            }
            binding.messageLayout.setOnClickListener(FeedbackMessageClickListener(0, fragment, model))
            binding.messageFeedbackIndicator.setOnClickListener(FeedbackIndicatorClickListener(fragment, model))
        }
        is BotTextItem -> {
            model.avatarUrl?.let { url -> fragment.loadAvatar(url, (holder as ItemChatbotBotTextBinding).avatar) }
            val binding = holder as ItemChatbotBotTextBinding
            // The model is bound through data binding first, then the row's listeners are attached
            // through binding setters.
            binding.bind(model)
            binding.setOnAudioIconClickListener(fragment.viewModel::onAudioIconClickedForMessage)
            binding.setOnLinkClickListener(SafeDispatcher1(fragment, 3))
            binding.setOnMessageListTouchedListener(fragment.viewModel::onMessageListTouched)
        }
        is ReachedStarItem -> {
            val binding = holder as ItemChatbotReachedStarBinding
            // With starCount 2, curIndex is 1: the first star is shown, the second is revealed and
            // the third is hidden. With starCount 0 all three are hidden. With starCount above 3,
            // all three are shown at once and none is animated.
            val curIndex = model.starCount - 1
            listOf(
                binding.firstStar,
                binding.secondStar,
                binding.thirdStar
            ).forEachIndexed { index, item ->
                when {
                    index < curIndex -> item.visibility = View.VISIBLE
                    index == curIndex -> {
                        if (model.shouldAnimate) {
                            // The current star's visibility is left as it was until
                            // StarRevealRunnable runs on the main thread 400 ms later.
                            Handler(Looper.getMainLooper()).postDelayed(StarRevealRunnable(fragment, item, model, 0), 400L)
                        } else {
                            item.visibility = View.VISIBLE
                        }
                    }
                    else -> item.visibility = View.INVISIBLE
                }
            }
        }
        is TypingIndicatorItem -> {
            val binding = holder as ItemChatbotTypingBinding
            // The repeat count is set before the animation is loaded, so the typing indicator
            // loops without end.
            binding.typingAnimation.repeatCount = ValueAnimator.INFINITE
            binding.typingAnimation.setAnimation(R.raw.typing)
        }
        is CircleImageItem -> {
            model.imageUrl?.let { url ->
                val imageWithShimmer = (holder as ItemChatbotCircleImageBinding).imageWithShimmer
                ShimmerImageLoader.load(
                    imageWithShimmer.shimmerLayout,
                    fragment.requestManager,
                    imageWithShimmer.image,
                    url,
                    R.drawable.ic_avatar_placeholder,
                    RequestOptions().circleCrop(),
                    ImageRequestListener(fragment.requireContext())
                )
            }
        }
        else -> throw IllegalArgumentException("Wrong itemView type")
    }
    }
}
