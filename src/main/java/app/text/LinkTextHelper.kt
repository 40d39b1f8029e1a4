/*
 * Shows HTML text with links and hands each URLSpan to onUrlSpan, so the caller can rewrite it
 * before display.
 */
package app.text

import android.content.*
import android.text.*
import android.text.method.*
import android.text.style.*
import android.widget.*
import androidx.core.text.*

object LinkTextHelper {
	fun setTextWithLinks(view: TextView, text: String, context: Context, onUrlSpan: (SpannableStringBuilder, URLSpan) -> Unit) {
		val builder = SpannableStringBuilder(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT))
		builder.getSpans(0, builder.length, URLSpan::class.java).forEach { onUrlSpan(builder, it) }
		view.text = builder
		// Without LinkMovementMethod, taps on clickable spans are not delivered.
		view.movementMethod = LinkMovementMethod.getInstance()
	}
}
