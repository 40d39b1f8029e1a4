/*
 * Dashboard host with bottom navigation. Item selections are sent through the app event source.
 * receive turns an event's value into a navigation request, and the view model's navigation flow
 * drives the navigator. An OPEN_SHOP action starts the shop activity.
 */
package com.xeropan.student.feature.dashboard

import android.os.*
import androidx.appcompat.app.*
import androidx.lifecycle.*
import app.dashboard.*
import app.dashboard.contract.*
import app.dashboard.handlers.*
import app.ui.adapters.*
import com.google.android.material.bottomnavigation.*
import com.xeropan.student.*
import com.xeropan.student.feature.billing.parent.*
import events.*
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.*
import navigation.*
import app.dashboard.handlers.EventDispatcher

class DashboardActivity : AppCompatActivity(R.layout.activity_dashboard), EventReceiver {
	val viewModel by viewModelOf<DashboardViewModel>(this)
	lateinit var navigation: BottomNavigationView
	private val listener = ActionAdapter(this, 0)
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		navigation = findViewById(R.id.navigation)
		// Registered here and removed in onDestroy; a listener left registered would keep this
		// activity reachable from the app-wide dispatcher.
		App.instance.events.addListener(listener)
		navigation.setOnItemSelectedListener { item ->
			EventDispatcher(App.instance.eventSource, 1).invoke(ActionCallbackHandler(this, 1).invoke(item))
			// Returning true marks the tapped item as selected.
			true
		}
		lifecycleScope.launch {
			viewModel.observeNavigation().filterNotNull().collect { viewModel.getNavigator().navigate(this@DashboardActivity, it.actionId) }
		}
		lifecycleScope.launch {
			viewModel.observeAction().collect {
				if (it == DashboardAction.OPEN_SHOP) {
					ShopNavigation.startShop(this@DashboardActivity, ShopActivityStartDestination.Shop)
					// Resetting to NONE keeps the same OPEN_SHOP value from starting the shop
					// again.
					viewModel.dispatchAction(DashboardAction.NONE)
				}
			}
		}
		// Runs only on a fresh start; after recreation the restored state is kept.
		if (savedInstanceState == null) viewModel.navigate(R.id.learn)
	}
	/**
	 * Events with a null value are ignored.
	 */
	override fun receive(event: Event) { event.value?.let(viewModel::navigate) }
	override fun onDestroy() {
		App.instance.events.removeListener(listener)
		super.onDestroy()
	}
}
