package com.xeropan.student

import android.os.Bundle
import app.classroom.*
import com.xeropan.student.feature.billing.parent.ShopActivity
import com.xeropan.student.feature.classroom.class_list.ClassListViewModel
import com.xeropan.student.feature.classroom.menu.ClassroomMenuFragment
import com.xeropan.student.feature.classroom.parent.ClassroomActivity
import com.xeropan.student.model.classroom.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timer.TimerVisibility

@RunWith(RobolectricTestRunner::class)
class ClassroomTest {
	private val classroomClass = ClassroomClass(7, "7.b", null, Teacher("Anna"))

	private fun open(classroomClass: ClassroomClass) = Robolectric.buildActivity(
		ClassroomActivity::class.java,
		android.content.Intent().putExtras(ClassroomActivityArgs(classroomClass).toBundle())
	).setup().get()

	@Test
	fun openShowsMenuAndTimerAndRunsActions() {
		val activity = open(classroomClass)
		until { activity.viewModel.timerVisibility.value == TimerVisibility.SHOW }
		assertTrue(activity.findViewById<android.view.View>(R.id.menu).isShown)
		repeat(2) { activity.findViewById<android.view.View>(R.id.menu).performClick(); settle() }
		assertEquals(1, activity.supportFragmentManager.fragments.count { it is ClassroomMenuFragment })
		activity.findViewById<android.view.View>(R.id.shop).performClick()
		settle()
		val shop = shadowOf(activity).nextStartedActivity
		assertEquals(ShopActivity::class.java.name, shop.component!!.className)
		assertEquals("Shop", shop.getStringExtra("destination"))
		activity.findViewById<android.view.View>(R.id.exit).performClick()
		settle()
		assertTrue(activity.isFinishing)
	}

	@Test
	fun argumentsAndVisibilityRules() {
		assertThrows(IllegalArgumentException::class.java) { ClassroomActivityArgs.fromBundle(Bundle()) }
		assertThrows(IllegalArgumentException::class.java) { ClassroomActivityArgs.fromBundle(Bundle().apply { putSerializable("classroomClass", null) }) }
		sql("UPDATE user SET isPro = 1")
		val activity = open(classroomClass.copy(dktInfo = "dkt"))
		until { activity.viewModel.timerVisibility.value == TimerVisibility.HIDE }
		assertFalse(activity.viewModel.showMenu.value)
	}

	@Test
	fun failedJoinReachesJoinErrorWithTeacherOnlyWhenLoaded() {
		val viewModel = App.factory.create(ClassroomJoinViewModel::class.java)
		viewModel.onJoinButtonClicked()
		until { viewModel.error.value != null }
		assertTrue(viewModel.error.value!!.handler is ClassroomJoinViewModel.JoinHandlers.JoinError)
		assertEquals(emptyMap<String, String>(), viewModel.error.value!!.params)
		viewModel.showClassroom(classroomClass)
		sql("DROP TABLE user")
		viewModel.onJoinButtonClicked()
		until { viewModel.error.value!!.params.isNotEmpty() }
		assertEquals("Anna", viewModel.error.value!!.params["CLASSROOM_TEACHER_NAME"])
	}

	@Test
	fun classListRefreshesUserAsNamedLaunch() {
		val viewModel = App.factory.create(ClassListViewModel::class.java)
		viewModel.refreshUser()
		until { viewModel.user.value?.clientId == 100L }
	}
}
