package app.text

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import androidx.core.text.HtmlCompat

object LinkTextHelper {
	fun setTextWithLinks(view: TextView, text: String, context: Context, onUrlSpan: (SpannableStringBuilder, URLSpan) -> Unit) {
		val builder = SpannableStringBuilder(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT))
		builder.getSpans(0, builder.length, URLSpan::class.java).forEach { onUrlSpan(builder, it) }
		view.text = builder
		view.movementMethod = LinkMovementMethod.getInstance()
	}
}
