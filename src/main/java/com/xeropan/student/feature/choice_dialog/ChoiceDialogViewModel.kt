/*
 * Registers its error handlers, then pauses the shared learning timer in a launch named pauseTimer
 * as soon as it is created.
 */
package com.xeropan.student.feature.choice_dialog

import app.ui.callbacks.*
import base.*
import timer.*

class ChoiceDialogViewModel(timer: TimerHost) : BaseViewModelImpl() {
	init {
		registerErrorHandlers(SafeDispatcher1(this, 13))
		scope.launchNamed("pauseTimer") { timer.pauseTimer() }
	}
}
