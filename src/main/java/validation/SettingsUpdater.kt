/*
 * View model base that marks the validation sheet's mini-grammar tooltip as shown. The public
 * method starts work in the view model scope, and the block writes the flag, collecting the save
 * flow so the write runs.
 */
package validation

import app.dashboard.handlers.*
import base.*
import kotlinx.coroutines.flow.*
import preferences.*

open class SettingsUpdater(val preferences: UserPreferences) : BaseViewModelImpl() {
	fun onValidationSheetMiniGrammarTooltipShown() = EventDispatcher(this, 9).invoke(scope)
}

class ValidationSheetTooltipBlock(val updater: SettingsUpdater) : suspend () -> Unit {
	override suspend fun invoke() = updater.preferences.save(mapOf(PreferenceKey.VALIDATION_SHEET_MINI_GRAMMAR_TOOLTIP_SHOWN to true)).collect()
}
