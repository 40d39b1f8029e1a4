package learning

import com.xeropan.student.feature.dashboard.learn.LearnFragment
import kotlinx.coroutines.CoroutineScope

class LearnLaunchBlock(val fragment: LearnFragment) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		fragment.viewModel.syncTimer()
	}
}
