package com.xeropan.student.feature.classroom.class_list

import app.dashboard.handlers.EventDispatcher
import base.BaseViewModelImpl
import com.xeropan.student.model.user.User
import crash.CrashReporter
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserRepository

class ClassListViewModel(crashReporter: CrashReporter, userRepository: UserRepository) :
    BaseViewModelImpl(crashReporter, userRepository) {
    val user = MutableStateFlow<User?>(null)

    fun refreshUser() = EventDispatcher(this, 11).invoke(scope)
}
