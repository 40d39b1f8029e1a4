/*
 * Glide listener that logs a warning with the failure cause when a load fails, without changing
 * how Glide finishes either outcome.
 */
package app.imageloading

import android.content.*
import android.graphics.drawable.*
import android.util.*
import com.bumptech.glide.load.*
import com.bumptech.glide.load.engine.*
import com.bumptech.glide.request.*
import com.xeropan.student.R
import com.bumptech.glide.request.target.Target

class ImageRequestListener(val context: Context) : RequestListener<Drawable> {
	override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
		Log.w("ImageRequestListener", context.getString(R.string.image_load_failed), e)
		// Returning false lets Glide still set its error or fallback drawable on the target.
		return false
	}
	override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean) = false
}
