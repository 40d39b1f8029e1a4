/*
 * Callable that makes a feedback row's indicator visible when invoked.
 */
package app.binding

import android.view.*
import app.databinding.*

class BindingAction(val binding: ItemChatbotFeedbackBinding, val kind: Int) : () -> Unit {
	override fun invoke() { binding.messageFeedbackIndicator.visibility = View.VISIBLE }
}
