/*
 * Base view model that records two one-time flags in user preferences: device registered and trial
 * login started. The public methods start work in the view model scope, and each block writes one
 * flag as true. save returns a cold flow, so each block collects it to make the write actually
 * run.
 */
package device

import app.dashboard.handlers.*
import base.*
import kotlinx.coroutines.flow.*
import preferences.*

open class DeviceRegistrar(val preferences: UserPreferences) : BaseViewModelImpl() {
	fun registerDevice() = ActionCallbackHandler(this, 5).invoke(scope)
	fun onTrialLoginStarted() = EventDispatcher(this, 4).invoke(scope)
}

class RegisterDeviceBlock(val registrar: DeviceRegistrar) : suspend () -> Unit {
	override suspend fun invoke() = registrar.preferences.save(mapOf(PreferenceKey.DEVICE_REGISTERED to true)).collect()
}

class TrialLoginStartedBlock(val registrar: DeviceRegistrar) : suspend () -> Unit {
	override suspend fun invoke() = registrar.preferences.save(mapOf(PreferenceKey.TRIAL_LOGIN_STARTED to true)).collect()
}
