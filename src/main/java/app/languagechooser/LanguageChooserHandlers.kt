/*
 * Nests an error handler class bound to a language chooser view model.
 */
package app.languagechooser

import base.*
import com.xeropan.student.feature.dashboard.language_chooser.*

class LanguageChooserHandlers {
	class LanguageProgressError(viewModel: LanguageChooserViewModel, continuation: Any?) : ErrorHandler(viewModel)
}
