package com.xeropan.student.feature.billing.shop

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.dashboard.handlers.ActionCallbackHandler
import app.purchase.PurchaseViewModel
import com.xeropan.student.*
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ShopFragment : Fragment(R.layout.fragment_shop) {
	val viewModel by viewModelOf<PurchaseViewModel>(this)
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		view.findViewById<View>(R.id.close).setOnClickListener(ActionCallbackHandler(this, 8)::invoke)
		viewLifecycleOwner.lifecycleScope.launch {
			viewModel.dismissed.first { it }
			requireActivity().finish()
		}
	}
}
