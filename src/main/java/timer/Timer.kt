/*
 * Learning-timer view model that counts elapsed seconds while a start block runs. StartTimerBlock
 * cancels any earlier run, records its own job in running and then ticks once a second until it is
 * cancelled. PauseTimerBlock cancels that job without resetting the count. Visibility starts as
 * SHOW.
 */
package timer

import app.dashboard.handlers.*
import base.*
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*

enum class TimerVisibility { UNINITIALIZED, SHOW, HIDE }

interface LearningTimer {
	val timerVisibility: StateFlow<TimerVisibility>
}

class TimerHost : BaseViewModelImpl(), LearningTimer {
	override val timerVisibility = MutableStateFlow(TimerVisibility.SHOW)
	val elapsedSeconds = MutableStateFlow(0L)
	var running: Job? = null
	fun startTimer() = ActionCallbackHandler(this, 6).invoke(scope)
	fun pauseTimer() = EventDispatcher(this, 7).invoke(scope)
}

class StartTimerBlock(val host: TimerHost) : suspend () -> Unit {
	override suspend fun invoke() {
		host.running?.cancel()
		// Recording the current job lets a pause, or a later start, cancel this exact loop.
		host.running = currentCoroutineContext()[Job]
		while (true) {
			delay(1000)
			// The count rises only after each full one-second delay, so a cancelled loop adds
			// nothing more and the next start continues from the kept value.
			host.elapsedSeconds.value++
		}
	}
}

class PauseTimerBlock(val host: TimerHost) : suspend () -> Unit {
	override suspend fun invoke() {
		host.running?.cancel()
	}
}
