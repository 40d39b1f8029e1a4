/*
 * Holds onboarding state on top of device registration: the loaded user, a dismissed flag and a
 * parent-choice flag. sync starts dispatcher work in the view model scope, and OnboardingSyncBlock
 * stores the first user emitted for client 100, which may be null.
 */
package com.xeropan.student.feature.onboarding

import app.dashboard.handlers.*
import com.xeropan.student.model.user.*
import device.*
import kotlinx.coroutines.flow.*
import preferences.*

class OnboardingViewModel(preferences: UserPreferences) : DeviceRegistrar(preferences) {
	val user = MutableStateFlow<User?>(null)
	val dismissed = MutableStateFlow(false)
	val dktParent = MutableStateFlow(false)
	fun sync() = EventDispatcher(this, 5).invoke(scope)
	fun onDismissed() { dismissed.value = true }
	fun handleWelcomeDktParent() { dktParent.value = true }
}

class OnboardingSyncBlock(val viewModel: OnboardingViewModel) : suspend () -> Unit {
	override suspend fun invoke() {
		viewModel.user.value = viewModel.userRepository.getUserFlow(100L).first()
	}
}
