package com.xeropan.student.feature.onboarding.welcome

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.dashboard.handlers.EventDispatcher
import com.xeropan.student.*
import com.xeropan.student.feature.billing.info.InfoType
import com.xeropan.student.feature.onboarding.OnboardingViewModel

class WelcomeFragment : Fragment(R.layout.fragment_welcome) {
	val viewModel by viewModelOf<OnboardingViewModel>(this)
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		viewModel.sync()
		view.findViewById<View>(R.id.dktParent).setOnClickListener { EventDispatcher(this, 8).invoke(InfoType.WelcomeDktParent) }
	}
}
