package app.learn

import base.ErrorHandler
import com.xeropan.student.feature.dashboard.learn.LearnViewModel

class LearnHandlers {
	class SyncTimerError(viewModel: LearnViewModel, continuation: Any?) : ErrorHandler(viewModel)
}
