package com.xeropan.student.feature.choice_dialog

import app.ui.callbacks.SafeDispatcher1
import base.BaseViewModelImpl
import timer.TimerHost

class ChoiceDialogViewModel(timer: TimerHost) :
	BaseViewModelImpl() {
	init {
		registerErrorHandlers(SafeDispatcher1(this, 13))
		scope.launchNamed("pauseTimer") { timer.pauseTimer() }
	}
}
