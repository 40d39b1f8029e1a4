/*
 * Binds a YouTube player view to a view model's video id flow. The player follows the given
 * lifecycle. Once ready, it cues each non-null id from the start, which loads the video without
 * playing it.
 */
package app.video

import androidx.lifecycle.*
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.*
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.*
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.*
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*

interface VideoPlayerViewModel {
	fun getYouTubeVideo(): Flow<String?>
}

class YouTubePlayerBinding {
	fun initializePlayer(viewModel: VideoPlayerViewModel, player: YouTubePlayerView, lifecycle: Lifecycle, scope: CoroutineScope) {
		lifecycle.addObserver(player)
		player.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
			override fun onReady(youTubePlayer: YouTubePlayer) {
				// Collection starts only in onReady, because the player object exists only from
				// then.
				scope.launch { viewModel.getYouTubeVideo().filterNotNull().collect { youTubePlayer.cueVideo(it, 0f) } }
			}
		})
	}
}
