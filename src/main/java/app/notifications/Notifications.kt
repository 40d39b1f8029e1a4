package app.notifications

import app.ui.callbacks.SafeDispatcher1
import base.*
import crash.CrashReporter
import user.UserRepository

class NotificationsViewModel(crashReporter: CrashReporter, userRepository: UserRepository) : BaseViewModelImpl(crashReporter, userRepository) {
    init {
        registerErrorHandlers(SafeDispatcher1(this, 5))
    }
}

class NotificationsError(viewModel: NotificationsViewModel, continuation: Any?) : ErrorHandler(viewModel)

class NotificationsGeneralError(viewModel: NotificationsViewModel, continuation: Any?) : ErrorHandler(viewModel)
