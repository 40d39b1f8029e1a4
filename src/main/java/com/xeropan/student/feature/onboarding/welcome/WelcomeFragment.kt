/*
 * Welcome step of onboarding. On view creation it syncs the user and registers the device. The
 * parent button dispatches the WelcomeDktParent info type. The trial button saves the typed
 * language with level 1, records that a trial started and moves on to the sales step.
 */
package com.xeropan.student.feature.onboarding.welcome

import android.os.*
import android.view.*
import android.widget.*
import androidx.fragment.app.Fragment
import app.dashboard.handlers.*
import com.xeropan.student.*
import com.xeropan.student.feature.billing.info.*
import com.xeropan.student.feature.onboarding.*
import com.xeropan.student.feature.onboarding.onboarding_item.*
import com.xeropan.student.feature.onboarding.onboarding_sales.*

class WelcomeFragment : Fragment(R.layout.fragment_welcome) {
	val viewModel by viewModelOf<OnboardingViewModel>(this)
	val itemViewModel by viewModelOf<OnboardingItemViewModel>(this)
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		viewModel.sync()
		viewModel.registerDevice()
		view.findViewById<View>(R.id.dktParent).setOnClickListener { EventDispatcher(this, 8).invoke(InfoType.WelcomeDktParent) }
		view.findViewById<View>(R.id.trial).setOnClickListener {
			// The level is fixed at 1 for a trial, and the language code is whatever text the
			// language view holds at the time of the click.
			itemViewModel.updateLanguagesAndLevel(view.findViewById<TextView>(R.id.language).text.toString(), 1)
			viewModel.onTrialLoginStarted()
			// Replaces this screen in the container and adds a back-stack entry, so back returns
			// to welcome.
			parentFragmentManager.beginTransaction().replace(R.id.container, OnboardingSalesFragment()).addToBackStack(null).commit()
		}
	}
}
