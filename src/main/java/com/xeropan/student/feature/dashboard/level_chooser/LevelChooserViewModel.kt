package com.xeropan.student.feature.dashboard.level_chooser

import app.dashboard.handlers.EventDispatcher
import base.BaseViewModelImpl
import crash.CrashReporter
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserRepository

class LevelChooserViewModel(crashReporter: CrashReporter, userRepository: UserRepository) :
    BaseViewModelImpl(crashReporter, userRepository) {
    val levelProgressions = MutableStateFlow<List<Boolean>>(emptyList())

    init {
        EventDispatcher(this, 10).invoke(scope)
    }
}
