package com.xeropan.student.feature.choice_dialog

import app.ui.callbacks.SafeDispatcher1
import base.BaseViewModelImpl
import crash.CrashReporter
import timer.TimerHost
import user.UserRepository

class ChoiceDialogViewModel(crashReporter: CrashReporter, userRepository: UserRepository, timer: TimerHost) :
    BaseViewModelImpl(crashReporter, userRepository) {
    init {
        registerErrorHandlers(SafeDispatcher1(this, 13))
        scope.launchNamed("pauseTimer") { timer.pauseTimer() }
    }
}
