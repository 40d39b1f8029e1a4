package com.xeropan.student

import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.xeropan.student.feature.dashboard.DashboardActivity
import com.xeropan.student.feature.dashboard.profile.ProfileFragment
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Starts the app as a user does and prints what each dashboard screen shows. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
	@Test
	fun dashboardShowsEachTab() {
		val activity = Robolectric.setupActivity(DashboardActivity::class.java)
		for (tab in listOf(R.id.learn, R.id.practice, R.id.profile)) {
			activity.navigation.selectedItemId = tab
			settle()
			println(texts(activity.window.decorView).joinToString(" | "))
		}
		val shown = activity.supportFragmentManager.findFragmentById(R.id.container)
		assertTrue(shown is ProfileFragment)
	}
}

fun settle() = until { true }

/** Runs the main looper until [check] holds, letting the database's threads work meanwhile. */
fun until(check: () -> Boolean) {
	repeat(100) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
		if (check()) return
		Thread.sleep(20)
	}
	fail("timed out")
}

fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

fun sql(statement: String) {
	App.instance.database.openHelper.writableDatabase.execSQL(statement)
	App.instance.database.invalidationTracker.refreshAsync()
}

fun texts(view: View): List<String> = when {
	view.visibility != View.VISIBLE -> emptyList()
	view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
	view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
	else -> emptyList()
}
