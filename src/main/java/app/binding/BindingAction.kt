package app.binding

import android.view.View
import app.databinding.ItemChatbotFeedbackBinding

class BindingAction(private val binding: ItemChatbotFeedbackBinding, private val kind: Int) : () -> Unit {
    override fun invoke() {
        binding.messageFeedbackIndicator.visibility = View.VISIBLE
    }
}
