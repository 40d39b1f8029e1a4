package com.xeropan.student.feature.onboarding.welcome

import android.os.*
import android.view.*
import androidx.fragment.app.Fragment
import app.dashboard.handlers.*
import com.xeropan.student.*
import com.xeropan.student.feature.billing.info.*
import com.xeropan.student.feature.onboarding.*

class WelcomeFragment : Fragment(R.layout.fragment_welcome) {
	val viewModel by viewModelOf<OnboardingViewModel>(this)
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		viewModel.sync()
		view.findViewById<View>(R.id.dktParent).setOnClickListener { EventDispatcher(this, 8).invoke(InfoType.WelcomeDktParent) }
	}
}
