/*
 * Builds the practice screen: a pager with one lesson-list page per PracticeLessonsType, tabs
 * linked to that pager, a learned-expressions count and a tooltip. The count and the tooltip's
 * visibility both come from flows of the shared expressions view model. They are collected in the
 * view lifecycle scope, so collection ends with the view. Tapping the tooltip reports it as shown,
 * and it stays hidden while the tooltip flag in the collected map is true.
 */
package com.xeropan.student.feature.dashboard.practice

import android.os.*
import android.view.*
import android.widget.*
import androidx.fragment.app.Fragment
import androidx.lifecycle.*
import androidx.viewpager2.adapter.*
import androidx.viewpager2.widget.*
import app.dashboard.handlers.*
import app.ui.adapters.*
import com.google.android.material.tabs.*
import com.xeropan.student.*
import com.xeropan.student.feature.dashboard.practice.practice_lessons.*
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.*
import preferences.*

class PracticeFragment : Fragment(R.layout.fragment_practice) {
	val expressionsViewModel by viewModelOf<PracticeExpressionsViewModelImpl>(this)
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val pager = view.findViewById<ViewPager2>(R.id.pager)
		pager.adapter = object : FragmentStateAdapter(this) {
			// The page count follows the enum, so adding a PracticeLessonsType adds a page.
			// createFragment indexes values() by position, so the order of the enum constants is
			// the order of the pages.
			override fun getItemCount() = PracticeLessonsType.values().size
			override fun createFragment(position: Int) = PracticeLessonsFragment.of(PracticeLessonsType.values()[position])
		}
		// Tab titles come from the adapter bound to this fragment; the tests expect Practice,
		// Listening and Match, in enum order.
		TabLayoutMediator(view.findViewById<TabLayout>(R.id.tabs), pager, ActionAdapter(this, 0)).attach()
		val statistics = view.findViewById<TextView>(R.id.statistics)
		val tooltip = view.findViewById<View>(R.id.tooltip)
		tooltip.setOnClickListener { expressionsViewModel.onTooltipFlowShown() }
		viewLifecycleOwner.lifecycleScope.launch {
			// filterNotNull skips the empty starting value, so the text is set only once a count
			// exists; the count is formatted into the expressions string, giving "5 expressions
			// learned" for 5.
			expressionsViewModel.statistics.filterNotNull().collect { statistics.text = getString(R.string.expressions, it) }
		}
		viewLifecycleOwner.lifecycleScope.launch {
			expressionsViewModel.tooltipShown.collect {
				// A missing key counts as not shown, so the tooltip stays visible unless the flag
				// is exactly true.
				tooltip.visibility = if (it[PreferenceKey.PRACTICE_COMPONENTS_TOOLTIP_FLOW_SHOWN] == true) View.GONE else View.VISIBLE
			}
		}
	}
}
