/*
 * A prompt dialog whose view model offers a single primary-click event on its events channel. The
 * fragment resolves that view model lazily and builds its dialog through resultDialog with an
 * ActionFunction1 callback.
 */
package app.prompt

import actions.*
import android.os.*
import androidx.fragment.app.DialogFragment
import app.dialog.*
import app.ui.callbacks.*
import base.*
import com.xeropan.student.*

sealed class PromptEvent {
	object PrimaryClicked : PromptEvent()
}

class PromptViewModel : BaseViewModelImpl() {
	val events = ActionChannel<PromptEvent>()
	init {
		registerErrorHandlers(ValueMapper1(6))
	}
	fun sendEvent(event: PromptEvent) = events.send(event)
	class DefaultError(kind: Int, continuation: Any?) : ErrorHandler(null)
}

class PromptFragment : DialogFragment() {
	val promptViewModel by viewModelOf<PromptViewModel>(this)
	override fun onCreateDialog(savedInstanceState: Bundle?) = resultDialog(ActionFunction1(this, 5), null)
}
