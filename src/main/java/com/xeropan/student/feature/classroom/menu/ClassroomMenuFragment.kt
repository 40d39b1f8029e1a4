/*
 * Menu dialog whose items route to the hosting ClassroomActivity's view model.
 */
package com.xeropan.student.feature.classroom.menu

import android.app.AlertDialog
import android.os.*
import androidx.fragment.app.DialogFragment
import com.xeropan.student.R
import com.xeropan.student.feature.classroom.parent.*

class ClassroomMenuFragment : DialogFragment() {
	override fun onCreateDialog(savedInstanceState: Bundle?) = AlertDialog.Builder(requireContext())
		.setItems(R.array.classroom_menu) { _, which ->
			val viewModel = (requireActivity() as ClassroomActivity).viewModel
			// Index 0 exits and every other index opens the shop. A host that is not
			// ClassroomActivity throws on the cast.
			if (which == 0) viewModel.onExitClicked() else viewModel.onShopClicked()
		}
		.create()
}
