package com.xeropan.student.feature.onboarding.onboarding_sales

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.dashboard.handlers.EventDispatcher
import app.purchase.PurchaseViewModel
import com.xeropan.student.*
import kotlinx.coroutines.launch

class OnboardingSalesFragment : Fragment(R.layout.fragment_sales) {
	val viewModel by viewModelOf<PurchaseViewModel>(this)
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		viewLifecycleOwner.lifecycleScope.launch { viewModel.info.collect { EventDispatcher(this@OnboardingSalesFragment, 6).invoke(it) } }
	}
}
