package com.xeropan.student.feature.dashboard.profile

import android.os.*
import android.view.*
import androidx.appcompat.widget.*
import androidx.core.view.*
import androidx.fragment.app.Fragment
import app.dashboard.*
import app.ui.adapters.*
import com.xeropan.student.*

class ProfileFragment : Fragment(R.layout.fragment_profile) {
	val viewModel by lazy { viewModelOf<DashboardViewModel>(requireActivity()).value }
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
		toolbar.inflateMenu(R.menu.profile)
		toolbar.setOnMenuItemClickListener(ActionAdapter(this, 2))
		ViewCompat.setOnApplyWindowInsetsListener(toolbar, ActionAdapter(toolbar, 3))
	}
}
