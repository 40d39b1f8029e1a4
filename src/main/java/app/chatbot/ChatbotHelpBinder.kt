/*
 * Serves two roles for chatbot help rows, selected by kind. Kind 0 is the row binder, called with
 * a data binding and a list item. Kind 1 is the URL-span handler that LinkTextHelper calls for
 * each link it finds. The kind-0 path creates a kind-1 instance and passes it along, so one class
 * covers both binding the row and rewriting its links.
 */
package app.chatbot

import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import androidx.databinding.ViewDataBinding
import app.databinding.ItemChatbotHelpBinding
import app.span.SpanUtils
import app.text.LinkTextHelper
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotHelpItem

class ChatbotHelpBinder(
    private val fragment: ChatbotFragment,
    private val kind: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val holder = first as ViewDataBinding
                val model = second as ChatbotHelpItem
                // Items other than HelpMessage fall through untouched, with no text or listener
                // set on the holder.
                if (model is ChatbotHelpItem.HelpMessage) {
                    val binding = holder as ItemChatbotHelpBinding
                    // The !! throws a NullPointerException when the help text is null.
                    LinkTextHelper.setTextWithLinks(
                        binding.helpLabel,
                        model.help.text!!,
                        fragment.requireContext(),
                        ChatbotHelpBinder(fragment, 1)
                    )
                    // The click listener captures both the holder and the model, so it acts on the
                    // row as it was bound.
                    binding.helpLabel.setOnClickListener(HelpLabelClickListener(0, holder, model))
                }
            }
            else -> {
                val builder = first as SpannableStringBuilder
                val span = second as URLSpan
                // Each URLSpan is replaced through SpanUtils with a LinkClickAction that keeps the
                // original span, so link taps go through the fragment rather than the default span
                // handling.
                SpanUtils.replaceUrlSpan(builder, span, null, LinkClickAction(0, fragment, span))
            }
        }
    }
}
