package app.video

import androidx.lifecycle.Lifecycle
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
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
				scope.launch { viewModel.getYouTubeVideo().filterNotNull().collect { youTubePlayer.cueVideo(it, 0f) } }
			}
		})
	}
}
