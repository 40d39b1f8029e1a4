/*
 * Plays view entrance animations: the listener turns animator start and end into lambdas, and the
 * runner shows the view and then plays its animators together with smoothing.
 */
package app.animation

import android.animation.*
import android.view.*
import app.anim.*
import app.ui.callbacks.*

class AnimationListener(val onEnd: () -> Any?, val onStart: () -> Any? = {}) : AnimatorListenerAdapter() {
	override fun onAnimationStart(animation: Animator) { onStart() }
	override fun onAnimationEnd(animation: Animator) { onEnd() }
}

class AnimationRunner {
	fun runShowAnimation(view: View, listener: AnimationListener) {
		// Visibility has to be set first, or a GONE view would fade from alpha 0 to 1 without
		// being seen.
		view.visibility = View.VISIBLE
		run(listener, ViewAnimations.fade(view, 0f, 1f))
	}
	fun runPopAnimation(view: View, listener: AnimationListener) {
		view.visibility = View.VISIBLE
		// Both axes grow from 0 to 1 at the same time, so the view scales up around its pivot.
		run(listener, ViewAnimations.scaleX(view, 0f, 1f), ViewAnimations.scaleY(view, 0f, 1f))
	}
	fun runHideAnimation(view: View, listener: AnimationListener) { SafeDispatcher1(view, ViewAnimations).invoke(listener) }
	private fun run(listener: AnimationListener, vararg animators: Animator) = AnimatorSet().apply {
		playTogether(*animators)
		interpolator = SmoothInterpolator()
		addListener(listener)
		start()
	}
}
