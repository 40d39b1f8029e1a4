package com.xeropan.student

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DialogResult
import app.lesson.content.LessonContentType
import app.ui.callbacks.PracticeLessonsViewModelImpl
import com.google.android.material.tabs.TabLayout
import com.xeropan.student.feature.dashboard.DashboardActivity
import com.xeropan.student.feature.dashboard.learning.lesson.LessonFragment
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import com.xeropan.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment
import com.xeropan.student.model.learning.lesson.LessonContent
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LessonPracticeTest {
	private val activity = Robolectric.setupActivity(DashboardActivity::class.java)
	private val shown get() = activity.supportFragmentManager.findFragmentById(R.id.container)

	private fun practice(): PracticeLessonsFragment {
		activity.navigation.selectedItemId = R.id.practice
		until { shown!!.childFragmentManager.fragments.isNotEmpty() }
		return shown!!.childFragmentManager.fragments[0] as PracticeLessonsFragment
	}

	private fun lesson(content: LessonContent): LessonContentFragment {
		activity.supportFragmentManager.beginTransaction().replace(R.id.container, LessonFragment::class.java, LessonFragment.arguments(content)).commit()
		until { shown?.childFragmentManager?.fragments?.isNotEmpty() == true }
		return shown!!.childFragmentManager.fragments[0] as LessonContentFragment
	}

	@Test
	fun chosenLessonShowsItsGrammarAndFinishes() {
		sql("INSERT INTO lesson VALUES (3, 'PRACTICE', 1, 'Greetings')")
		val list = practice().requireView().findViewById<RecyclerView>(R.id.lessons)
		until { list.childCount == 1 }
		list.getChildAt(0).performClick()
		until { shown is LessonFragment && (shown!!.childFragmentManager.fragments[0] as LessonContentFragment).binding.contentText.text == "Greetings" }
		shown!!.requireView().findViewById<View>(R.id.content).findViewById<View>(R.id.done).performClick()
		until { shown !is LessonFragment }
	}

	@Test
	fun flashCardShowsAfterItsPauseAndVideoStartsThePlayer() {
		val card = lesson(LessonContent(LessonContentType.FLASH_CARD, "card", null))
		assertEquals(View.GONE, card.binding.flashCard.visibility)
		later()
		assertEquals(View.VISIBLE, card.binding.flashCard.visibility)
		assertEquals("", card.binding.contentText.text.toString())
		val video = lesson(LessonContent(LessonContentType.VIDEO, "video", "abc"))
		until { (video.lifecycle as LifecycleRegistry).observerCount > 0 && video.viewModel.isVideoShowing().value }
	}

	@Test
	fun practiceTabsOverlaysFlagsAndRetry() {
		settle()
		sql("DROP TABLE lesson")
		val lessons = practice()
		val tabs = activity.findViewById<TabLayout>(R.id.tabs)
		assertEquals(listOf("Practice", "Listening", "Match"), (0..2).map { tabs.getTabAt(it)!!.text })
		assertThrows(IllegalArgumentException::class.java) { app.ui.adapters.ActionAdapter(shown!!, 0).onConfigureTab(tabs.newTab(), 3) }
		val viewModel = lessons.viewModel
		until { viewModel.error.value != null }
		assertEquals(View.GONE, lessons.overlays.visibility)
		sql("CREATE TABLE lesson (id INTEGER PRIMARY KEY, type TEXT, level INTEGER, title TEXT)")
		sql("INSERT INTO lesson VALUES (4, 'PRACTICE', 1, 'Again')")
		viewModel.error.value!!.retry(DialogResult.Secondary)
		until { viewModel.getLessons().value.map { it.title } == listOf("Again") && lessons.overlays.visibility == View.VISIBLE }
		assertFalse(viewModel.overflowing.value)
		assertTrue(viewModel.atBottom.value)
	}

	@Test
	fun expressionStatisticsShowAndTheTooltipIsSaved() {
		sql("UPDATE user SET learnedExpressions = 5")
		activity.navigation.selectedItemId = R.id.practice
		until { activity.findViewById<TextView>(R.id.statistics)?.text == "5 expressions learned" }
		activity.findViewById<View>(R.id.tooltip).performClick()
		until { activity.findViewById<View>(R.id.tooltip).visibility == View.GONE }
	}
}
