/*
 * Builds unstarted float animators on a view's alpha or its x or y scale, plus an
 * accelerate-decelerate interpolator. Callers add the duration and listeners and start the
 * animators.
 */
package app.anim

import android.animation.*
import android.view.*
import android.view.animation.*

class SmoothInterpolator : TimeInterpolator by AccelerateDecelerateInterpolator()
object ViewAnimations {
	fun fade(view: View, from: Float, to: Float): Animator = ObjectAnimator.ofFloat(view, View.ALPHA, from, to)
	fun scaleX(view: View, from: Float, to: Float): Animator = ObjectAnimator.ofFloat(view, View.SCALE_X, from, to)
	fun scaleY(view: View, from: Float, to: Float): Animator = ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to)
}
