package app.imageloading

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Toast
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.xeropan.student.R

class ImageRequestListener(val context: Context) : RequestListener<Drawable> {
	override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
		Toast.makeText(context, R.string.image_load_failed, Toast.LENGTH_SHORT).show()
		return false
	}
	override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean) = false
}
