package com.xeropan.student.feature.classroom.class_list

import app.dashboard.handlers.EventDispatcher
import base.BaseViewModelImpl
import com.xeropan.student.model.user.User
import kotlinx.coroutines.flow.MutableStateFlow

class ClassListViewModel :
	BaseViewModelImpl() {
	val user = MutableStateFlow<User?>(null)
	fun refreshUser() = EventDispatcher(this, 11).invoke(scope)
}
