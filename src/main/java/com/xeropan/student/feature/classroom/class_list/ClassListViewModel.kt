/*
 * Holds the class list's user, which stays null until refreshUser runs the dispatcher in scope.
 */
package com.xeropan.student.feature.classroom.class_list

import app.dashboard.handlers.*
import base.*
import com.xeropan.student.model.user.*
import kotlinx.coroutines.flow.*

class ClassListViewModel : BaseViewModelImpl() {
	val user = MutableStateFlow<User?>(null)
	fun refreshUser() = EventDispatcher(this, 11).invoke(scope)
}
