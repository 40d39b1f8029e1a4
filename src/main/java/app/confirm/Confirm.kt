/*
 * Confirm dialog: its view model queues events on an unbounded channel, and the fragment builds
 * its alert with a primary handler and an optional secondary one.
 */
package app.confirm

import actions.*
import android.os.*
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.*
import app.dialog.*
import app.ui.callbacks.*
import com.xeropan.student.*

sealed class ConfirmEvent {
	object PrimaryClicked : ConfirmEvent()
}

class ConfirmViewModel : ViewModel() {
	val events = ActionChannel<ConfirmEvent>()
	fun sendEvent(event: ConfirmEvent) = events.send(event)
}

class ConfirmDialogFragment : DialogFragment() {
	val confirmViewModel by viewModelOf<ConfirmViewModel>(this)
	/**
	 * Read once when the dialog is created, so it must be set before the dialog is shown.
	 */
	var onSecondary: ((Any?) -> Any?)? = null
	override fun onCreateDialog(savedInstanceState: Bundle?) = resultDialog(SafeDispatcher1(this, 11), onSecondary)
}
