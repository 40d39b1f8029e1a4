/*
 * Loads a url into an image view with Glide while a shimmer runs, and hides the shimmer once the
 * request succeeds or fails.
 */
package app.image

import android.graphics.drawable.*
import android.widget.*
import com.bumptech.glide.*
import com.bumptech.glide.load.*
import com.bumptech.glide.load.engine.*
import com.bumptech.glide.request.*
import com.facebook.shimmer.*
import com.bumptech.glide.request.target.Target

object ShimmerImageLoader {
	fun load(
		shimmer: ShimmerFrameLayout,
		requestManager: RequestManager,
		image: ImageView,
		url: String,
		placeholder: Int,
		options: RequestOptions,
		listener: RequestListener<Drawable>? = null
	) {
		shimmer.startShimmer()
		val stopShimmer = object : RequestListener<Drawable> {
			// Returning false in both callbacks keeps Glide's default handling, so the image or
			// error drawable still reaches the target.
			override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) =
				false.also { shimmer.hideShimmer() }
			override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean) =
				false.also { shimmer.hideShimmer() }
		}
		// listener replaces any request listeners with the shimmer one, and addListener then
		// appends the caller's listener instead of replacing it.
		requestManager.load(url).apply(options).placeholder(placeholder).listener(stopShimmer).addListener(listener).into(image)
	}
}
