/*
 * Replaces a URLSpan with a clickable span over the same range that runs onClick.
 */
package app.span

import android.text.*
import android.text.style.*
import android.view.*

object SpanUtils {
	fun replaceUrlSpan(builder: SpannableStringBuilder, span: URLSpan, color: Int?, onClick: () -> Unit) {
		// Start and end are read before removal because a detached span reports -1 for both.
		val start = builder.getSpanStart(span)
		val end = builder.getSpanEnd(span)
		builder.removeSpan(span)
		builder.setSpan(object : ClickableSpan() {
			override fun onClick(widget: View) = onClick()
			override fun updateDrawState(paint: TextPaint) {
				super.updateDrawState(paint)
				color?.let { paint.color = it }
			}
		}, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
	}
}
