package com.xeropan.student.feature.dashboard.level_chooser

import app.dashboard.handlers.EventDispatcher
import base.BaseViewModelImpl
import kotlinx.coroutines.flow.MutableStateFlow

class LevelChooserViewModel :
	BaseViewModelImpl() {
	val levelProgressions = MutableStateFlow<List<Boolean>>(emptyList())
	init {
		EventDispatcher(this, 10).invoke(scope)
	}
}
