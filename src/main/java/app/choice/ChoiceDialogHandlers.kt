/*
 * Nests an error handler class bound to a choice dialog view model.
 */
package app.choice

import base.*
import com.xeropan.student.feature.choice_dialog.*

class ChoiceDialogHandlers {
	class PauseTimerError(viewModel: ChoiceDialogViewModel, continuation: Any?) : ErrorHandler(viewModel)
}
