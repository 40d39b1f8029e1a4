/*
 * Nests an error handler class bound to a learn view model.
 */
package app.learn

import base.*
import com.xeropan.student.feature.dashboard.learn.*

class LearnHandlers {
	class SyncTimerError(viewModel: LearnViewModel, continuation: Any?) : ErrorHandler(viewModel)
}
