package app.languagechooser

import base.ErrorHandler
import com.xeropan.student.feature.dashboard.language_chooser.LanguageChooserViewModel

class LanguageChooserHandlers {
	class LanguageProgressError(viewModel: LanguageChooserViewModel, continuation: Any?) : ErrorHandler(viewModel)
}
