package app.choice

import base.ErrorHandler
import com.xeropan.student.feature.choice_dialog.ChoiceDialogViewModel

class ChoiceDialogHandlers {
	class PauseTimerError(viewModel: ChoiceDialogViewModel, continuation: Any?) : ErrorHandler(viewModel)
}
