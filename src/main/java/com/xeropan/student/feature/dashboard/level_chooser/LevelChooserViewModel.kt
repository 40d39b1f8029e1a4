/*
 * View model that exposes one reached-or-not flag per level, empty until set, and starts
 * dispatcher work in its own scope as soon as it is created.
 */
package com.xeropan.student.feature.dashboard.level_chooser

import app.dashboard.handlers.*
import base.*
import kotlinx.coroutines.flow.*

class LevelChooserViewModel : BaseViewModelImpl() {
	val levelProgressions = MutableStateFlow<List<Boolean>>(emptyList())
	init {
		EventDispatcher(this, 10).invoke(scope)
	}
}
