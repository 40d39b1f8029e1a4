/*
 * Saves the chosen target language and level for the local user. The database writes run on the IO
 * dispatcher inside a named launch, so any failure goes to the error handlers registered at
 * construction.
 */
package com.xeropan.student.feature.onboarding.onboarding_item

import app.ui.callbacks.*
import base.*
import kotlinx.coroutines.*

class OnboardingItemViewModel : BaseViewModelImpl() {
	init {
		registerErrorHandlers(ActionFunction1(this, 4))
	}
	fun updateLanguagesAndLevel(targetLanguageCode: String, level: Int) = scope.launchNamed("updateLanguagesAndLevel") {
		val dao = userRepository.dao
		withContext(Dispatchers.IO) {
			// Both updates run in one transaction, so either both are stored or neither is.
			dao.runInTransaction {
				dao.updateTargetLanguage(targetLanguageCode)
				dao.updateLevel(level)
			}
		}
	}
}

class OnboardingItemHandlers {
	class LanguagesAndLevelError(viewModel: OnboardingItemViewModel, continuation: Any?) : ErrorHandler(viewModel)
}
