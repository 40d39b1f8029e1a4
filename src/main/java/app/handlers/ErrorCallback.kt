/*
 * Reports a getLessons failure to the view model; the input must be a Throwable or the cast
 * throws.
 */
package app.handlers

import app.ui.callbacks.*

class ErrorCallback(val viewModel: PracticeLessonsViewModelImpl, val kind: Int) : (Any?) -> Any? {
	override fun invoke(error: Any?) = viewModel.fail("getLessons", error as Throwable, SafeDispatcher1(viewModel, 0))
}
