/*
 * Sales step of onboarding. Its toolbar menu restores a purchase, and each purchase info value
 * from the view model is passed to an EventDispatcher bound to this fragment, collected only while
 * the view exists.
 */
package com.xeropan.student.feature.onboarding.onboarding_sales

import android.os.*
import android.view.*
import androidx.appcompat.widget.*
import androidx.fragment.app.Fragment
import androidx.lifecycle.*
import app.dashboard.handlers.*
import app.purchase.*
import com.xeropan.student.*
import kotlinx.coroutines.*

class OnboardingSalesFragment : Fragment(R.layout.fragment_sales) {
	val viewModel by viewModelOf<PurchaseViewModel>(this)
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
		toolbar.inflateMenu(R.menu.sales)
		// Returns true to mark the click as handled, whichever menu item was chosen.
		toolbar.setOnMenuItemClickListener { viewModel.restorePurchase(); true }
		viewLifecycleOwner.lifecycleScope.launch { viewModel.info.collect { EventDispatcher(this@OnboardingSalesFragment, 6).invoke(it) } }
	}
}
