package app.confirm

import actions.ActionChannel
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import app.dialog.resultDialog
import app.ui.callbacks.SafeDispatcher1
import com.xeropan.student.viewModelOf

sealed class ConfirmEvent {
	object PrimaryClicked : ConfirmEvent()
}

class ConfirmViewModel : ViewModel() {
	val events = ActionChannel<ConfirmEvent>()
	fun sendEvent(event: ConfirmEvent) = events.send(event)
}

class ConfirmDialogFragment : DialogFragment() {
	val confirmViewModel by viewModelOf<ConfirmViewModel>(this)
	var onSecondary: ((Any?) -> Any?)? = null
	override fun onCreateDialog(savedInstanceState: Bundle?) = resultDialog(SafeDispatcher1(this, 11), onSecondary)
}
