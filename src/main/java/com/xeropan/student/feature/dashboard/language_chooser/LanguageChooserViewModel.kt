/*
 * Loads the user's current level into progress once at creation. progress stays null until then,
 * and a null first user fails at the !!.
 */
package com.xeropan.student.feature.dashboard.language_chooser

import app.ui.callbacks.*
import base.*
import kotlinx.coroutines.flow.*

class LanguageChooserViewModel : BaseViewModelImpl() {
	val progress = MutableStateFlow<Int?>(null)
	init {
		registerErrorHandlers(ActionFunction1(this, 1))
		scope.launchNamed("getLanguageProgress") { progress.value = userRepository.getUserFlow(100L).first()!!.currentLevel }
	}
}
