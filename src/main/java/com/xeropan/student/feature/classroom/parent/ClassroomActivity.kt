/*
 * Classroom screen that passes the class from the intent arguments to its view model and wires the
 * exit, shop and menu buttons. It shows the menu and timer according to view model flows and hands
 * the remaining actions to ClassroomActionsCollector.
 */
package com.xeropan.student.feature.classroom.parent

import android.os.*
import android.view.*
import androidx.appcompat.app.*
import androidx.lifecycle.*
import app.classroom.*
import com.xeropan.student.*
import kotlinx.coroutines.*
import timer.*

class ClassroomActivity : AppCompatActivity(R.layout.activity_classroom) {
	val viewModel by viewModelOf<ClassroomViewModelImpl>(this)
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Requires intent extras, so a launch without them throws. Runs on every creation,
		// including after recreation.
		viewModel.setClassroomClass(ClassroomActivityArgs.fromBundle(intent.extras!!).classroomClass)
		viewModel.setCanShowOverlayView(true)
		findViewById<View>(R.id.exit).setOnClickListener { viewModel.onExitClicked() }
		findViewById<View>(R.id.shop).setOnClickListener { viewModel.onShopClicked() }
		val menu = findViewById<View>(R.id.menu)
		menu.setOnClickListener { viewModel.onMenuClicked() }
		val timer = findViewById<View>(R.id.timer)
		lifecycleScope.launch { viewModel.showMenu.collect { menu.visibility = if (it) View.VISIBLE else View.GONE } }
		// Any timer visibility other than SHOW hides the timer with GONE.
		lifecycleScope.launch { viewModel.timerVisibility.collect { timer.visibility = if (it == TimerVisibility.SHOW) View.VISIBLE else View.GONE } }
		lifecycleScope.launch { ClassroomActionsCollector(this@ClassroomActivity).collect() }
	}
}
