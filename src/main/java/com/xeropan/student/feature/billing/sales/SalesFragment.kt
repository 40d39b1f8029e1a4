package com.xeropan.student.feature.billing.sales

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.dashboard.handlers.ActionCallbackHandler
import app.purchase.PurchaseViewModel
import app.ui.adapters.ActionAdapter
import com.xeropan.student.*
import kotlinx.coroutines.launch

class SalesFragment : Fragment(R.layout.fragment_sales) {
	val viewModel by viewModelOf<PurchaseViewModel>(this)
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
		toolbar.inflateMenu(R.menu.sales)
		toolbar.setOnMenuItemClickListener(ActionAdapter(this, 1))
		ViewCompat.setOnApplyWindowInsetsListener(toolbar, ActionAdapter(toolbar, 3))
		viewLifecycleOwner.lifecycleScope.launch { viewModel.info.collect(ActionCallbackHandler(this@SalesFragment, 7)::invoke) }
	}
}
