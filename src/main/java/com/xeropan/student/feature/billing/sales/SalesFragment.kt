/*
 * Sales screen with a toolbar carrying the sales menu and window-inset handling. A collector hands
 * each info message from its fragment-scoped PurchaseViewModel to ActionCallbackHandler.
 */
package com.xeropan.student.feature.billing.sales

import android.os.*
import android.view.*
import androidx.appcompat.widget.*
import androidx.core.view.*
import androidx.fragment.app.Fragment
import androidx.lifecycle.*
import app.dashboard.handlers.*
import app.purchase.*
import app.ui.adapters.*
import com.xeropan.student.*
import kotlinx.coroutines.*

class SalesFragment : Fragment(R.layout.fragment_sales) {
	val viewModel by viewModelOf<PurchaseViewModel>(this)
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
		toolbar.inflateMenu(R.menu.sales)
		toolbar.setOnMenuItemClickListener(ActionAdapter(this, 1))
		ViewCompat.setOnApplyWindowInsetsListener(toolbar, ActionAdapter(toolbar, 3))
		// Collection stops when the view is destroyed and starts again with the next view.
		viewLifecycleOwner.lifecycleScope.launch { viewModel.info.collect(ActionCallbackHandler(this@SalesFragment, 7)::invoke) }
	}
}
