/*
 * Notifications view model that registers its error handlers at construction, alongside two error
 * handler classes bound to it.
 */
package app.notifications

import app.ui.callbacks.*
import base.*

class NotificationsViewModel : BaseViewModelImpl() {
	init {
		registerErrorHandlers(SafeDispatcher1(this, 5))
	}
}

class NotificationsError(viewModel: NotificationsViewModel, continuation: Any?) : ErrorHandler(viewModel)
class NotificationsGeneralError(viewModel: NotificationsViewModel, continuation: Any?) : ErrorHandler(viewModel)
