package com.xeropan.student.feature.dashboard.profile

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.dashboard.DashboardViewModel
import app.ui.adapters.ActionAdapter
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
