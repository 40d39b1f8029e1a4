/*
 * Suspend block that, when invoked with a scope, asks the learn fragment's view model to sync its
 * timer.
 */
package learning

import com.xeropan.student.feature.dashboard.learn.*
import kotlinx.coroutines.*

class LearnLaunchBlock(val fragment: LearnFragment) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		fragment.viewModel.syncTimer()
	}
}
