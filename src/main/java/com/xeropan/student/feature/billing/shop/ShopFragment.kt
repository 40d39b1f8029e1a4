/*
 * Shop screen whose close button goes to ActionCallbackHandler and which finishes the hosting
 * activity once dismissed becomes true.
 */
package com.xeropan.student.feature.billing.shop

import android.os.*
import android.view.*
import androidx.fragment.app.Fragment
import androidx.lifecycle.*
import app.dashboard.handlers.*
import app.purchase.*
import com.xeropan.student.*
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.*

class ShopFragment : Fragment(R.layout.fragment_shop) {
	val viewModel by viewModelOf<PurchaseViewModel>(this)
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		view.findViewById<View>(R.id.close).setOnClickListener(ActionCallbackHandler(this, 8)::invoke)
		viewLifecycleOwner.lifecycleScope.launch {
			// Because dismissed is a state flow, a view created after dismissal finishes the
			// activity at once.
			viewModel.dismissed.first { it }
			requireActivity().finish()
		}
	}
}
