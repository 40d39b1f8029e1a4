package com.xeropan.student

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chatbot.*
import app.databinding.*
import com.xeropan.student.feature.dashboard.DashboardActivity
import com.xeropan.student.feature.dashboard.learning.chatbot.*
import com.xeropan.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatbotTest {
	private val controller = Robolectric.buildActivity(DashboardActivity::class.java).setup()
	private val activity = controller.get()

	private fun open(button: Int): Any? {
		settle()
		activity.findViewById<View>(button).performClick()
		settle()
		return activity.supportFragmentManager.findFragmentById(R.id.container)
	}

	@Suppress("UNCHECKED_CAST")
	private fun bind(fragment: ChatbotFragment, items: List<ChatbotListItem>) = fragment.requireView().findViewById<RecyclerView>(R.id.messages).let { list ->
		items.map { (ChatbotViewHolderFactory(list, fragment).invoke(list, it.viewType) as app.adapter.BoundMVVMViewHolder<ChatbotListItem>).apply { bind(it) }.binding }
	}

	@Test
	fun startPreparesSpeechAndShowsTheOutro() {
		sql("UPDATE user SET targetLanguageCode = 'de'")
		val fragment = open(R.id.chatbot) as ChatbotFragment
		until { fragment.viewModel.items.value.isNotEmpty() }
		assertEquals("de", shadowOf(fragment.viewModel.speechService.textToSpeech).currentLanguage.language)
		assertEquals("Well done! See you next time.", (fragment.viewModel.items.value[0] as BotTextItem).text)
	}

	@Test
	fun eachItemTypeIsBoundWithItsLayout() {
		val fragment = open(R.id.chatbot) as ChatbotFragment
		val feedback = Feedback(android.R.drawable.star_on, android.R.drawable.star_on, R.string.done, android.R.color.black, false)
		val items = listOf(
			TextMessageItem("<a href=\"https://a.b\">hi</a>", null, false), ImageMessageItem("https://a.b/i.png", null),
			FeedbackMessageItem(null), FeedbackMessageItem(feedback), FeedbackMessageItem(feedback.copy(shouldAnimate = true)),
			ReachedStarItem(2, false), ReachedStarItem(0, false), ReachedStarItem(4, false),
			BotTextItem("bot", null, listOf(ChatbotOption(1, "yes"))), CircleImageItem("https://a.b/c.png"), TypingIndicatorItem
		)
		until { fragment.viewModel.items.value.isNotEmpty() }
		fragment.viewModel.updateState(ChatbotState(items), false)
		settle()
		assertTrue(fragment.requireView().findViewById<RecyclerView>(R.id.messages).childCount > 1)
		val bound = bind(fragment, items)
		assertFalse((bound[0] as ItemChatbotTextMessageBinding).actionButton.hasOnClickListeners())
		assertEquals(View.INVISIBLE, (bound[2] as ItemChatbotFeedbackBinding).messageFeedbackIndicator.visibility)
		assertEquals("Done", (bound[3] as ItemChatbotFeedbackBinding).feedbackText.text)
		later()
		assertFalse((fragment.viewModel.items.value[4] as FeedbackMessageItem).feedback!!.shouldAnimate)
		val stars = { i: Int -> (bound[i] as ItemChatbotReachedStarBinding).run { listOf(firstStar, secondStar, thirdStar).map { it.visibility } } }
		assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.INVISIBLE), stars(5))
		assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE), stars(6))
		assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), stars(7))
		(bound[8] as ItemChatbotBotTextBinding).root.findViewById<android.view.ViewGroup>(R.id.options).getChildAt(0).performClick()
		assertEquals("yes", (fragment.viewModel.items.value.last() as TextMessageItem).text)
		assertThrows(IllegalArgumentException::class.java) { ChatbotViewHolderFactory(RecyclerView(activity), fragment).invoke(android.widget.FrameLayout(activity), 7) }
	}

	@Test
	fun helpLinkOpensAndCloseAndLifecycleRunTheViewModel() {
		val fragment = open(R.id.chatbot) as ChatbotFragment
		fragment.viewModel.onMessageActionClicked(TypingIndicatorItem)
		settle()
		val label = fragment.requireView().findViewById<RecyclerView>(R.id.help).getChildAt(0) as TextView
		assertEquals("Stuck? Read the help.", label.text.toString())
		(label.text as android.text.Spanned).getSpans(0, label.text.length, android.text.style.ClickableSpan::class.java)[0].onClick(label)
		assertEquals("https://example.com/help", shadowOf(activity).nextStartedActivity.dataString)
		until { fragment.viewModel.timer.running?.isActive == true }
		controller.pause()
		until { fragment.viewModel.timer.running?.isActive == false }
		controller.resume()
		fragment.requireView().findViewById<View>(R.id.close).performClick()
		later()
		settle()
		assertFalse(fragment.isAdded)
	}

	@Test
	fun memorySolutionReplacesTheMemoryList() {
		val fragment = open(R.id.memory) as MemoryExerciseFragment
		fragment.requireView().findViewById<View>(R.id.showSolution).performClick()
		assertEquals(View.GONE, fragment.binding.memoryRecyclerView.visibility)
		assertEquals(View.VISIBLE, fragment.binding.solutionRecyclerView.visibility)
		later()
		assertTrue(fragment.binding.solutionRecyclerView.isEnabled)
	}
}
