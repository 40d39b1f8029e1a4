package app.binding

import android.view.View
import app.databinding.ItemChatbotFeedbackBinding

class BindingAction(val binding: ItemChatbotFeedbackBinding, val kind: Int) : () -> Unit {
	override fun invoke() { binding.messageFeedbackIndicator.visibility = View.VISIBLE }
}
