/*
 * Profile screen that shows the reached levels as a row of dots and the language progress as a
 * level label, below a toolbar with a menu. The dashboard view model is shared with the activity,
 * while the level and language view models belong to this fragment. Both texts are updated by
 * collecting flows in the view lifecycle scope.
 */
package com.xeropan.student.feature.dashboard.profile

import android.os.*
import android.view.*
import android.widget.TextView
import androidx.appcompat.widget.*
import androidx.core.view.*
import androidx.fragment.app.Fragment
import androidx.lifecycle.*
import app.dashboard.*
import app.ui.adapters.*
import com.xeropan.student.*
import com.xeropan.student.feature.dashboard.language_chooser.*
import com.xeropan.student.feature.dashboard.level_chooser.*
import kotlinx.coroutines.*

class ProfileFragment : Fragment(R.layout.fragment_profile) {
	// Resolved lazily because requireActivity works only once the fragment is attached; scoping it
	// to the activity shares the instance with the other dashboard screens.
	val viewModel by lazy { viewModelOf<DashboardViewModel>(requireActivity()).value }
	val levels by viewModelOf<LevelChooserViewModel>(this)
	val languages by viewModelOf<LanguageChooserViewModel>(this)
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
		toolbar.inflateMenu(R.menu.profile)
		toolbar.setOnMenuItemClickListener(ActionAdapter(this, 2))
		// The insets listener pads the toolbar's top, so a 24 px status-bar inset gives a top
		// padding of 24.
		ViewCompat.setOnApplyWindowInsetsListener(toolbar, ActionAdapter(toolbar, 3))
		val scope = viewLifecycleOwner.lifecycleScope
		// Each flag becomes a filled or an empty circle joined by spaces, so [true, false, false]
		// shows "● ○ ○".
		scope.launch { levels.levelProgressions.collect { view.findViewById<TextView>(R.id.levels).text = it.joinToString(" ") { if (it) "●" else "○" } } }
		scope.launch { languages.progress.collect { view.findViewById<TextView>(R.id.languages).text = getString(R.string.level, it) } }
	}
}
