/*
 * Builds an alert dialog whose positive button passes Primary to onPrimary and whose negative
 * button passes Secondary to the optional onSecondary; no path here sends Dismissed.
 */
package app.dialog

import android.app.*
import androidx.fragment.app.DialogFragment
import com.xeropan.student.R

sealed class DialogResult {
	object Primary : DialogResult()
	object Secondary : DialogResult()
	object Dismissed : DialogResult()
}

fun DialogFragment.resultDialog(onPrimary: (Any?) -> Any?, onSecondary: ((Any?) -> Any?)?): Dialog =
	AlertDialog.Builder(requireContext())
		.setMessage(R.string.dialog_message)
		.setPositiveButton(R.string.dialog_primary) { _, _ -> onPrimary(DialogResult.Primary) }
		.setNegativeButton(R.string.dialog_secondary) { _, _ -> onSecondary?.invoke(DialogResult.Secondary) }
		.create()
