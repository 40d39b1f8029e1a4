/*
 * Robolectric tests that drive the app's screens, view models and callbacks against the real
 * database and preferences. Top-level helpers reach the application, read user 100 and the
 * preference map synchronously, change the database with raw SQL and advance the main looper.
 * until polls a condition between short looper steps and fails on timeout, so the tests wait for
 * asynchronous flows instead of a fixed time. failsTo forces a named failure in a view model and
 * returns the handler chosen for it.
 */
package com.xeropan.student

import android.app.AlertDialog
import android.content.*
import android.os.*
import android.view.*
import android.widget.*
import androidx.core.graphics.*
import androidx.core.view.*
import androidx.lifecycle.*
import androidx.recyclerview.widget.*
import app.analytics.*
import app.chatbot.*
import app.classroom.*
import app.dashboard.*
import app.dashboard.handlers.*
import app.databinding.*
import app.dialog.*
import app.lesson.*
import app.lesson.content.*
import app.notifications.*
import app.tracking.*
import app.ui.adapters.*
import app.ui.callbacks.*
import chat.*
import com.google.android.material.tabs.*
import com.xeropan.student.feature.billing.info.*
import com.xeropan.student.feature.billing.parent.*
import com.xeropan.student.feature.billing.sales.*
import com.xeropan.student.feature.choice_dialog.*
import com.xeropan.student.feature.classroom.class_list.*
import com.xeropan.student.feature.classroom.menu.*
import com.xeropan.student.feature.classroom.parent.*
import com.xeropan.student.feature.dashboard.*
import com.xeropan.student.feature.dashboard.language_chooser.*
import com.xeropan.student.feature.dashboard.learn.*
import com.xeropan.student.feature.dashboard.learning.chatbot.*
import com.xeropan.student.feature.dashboard.learning.exercise.memory.*
import com.xeropan.student.feature.dashboard.learning.lesson.*
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.*
import com.xeropan.student.feature.dashboard.practice.practice_lessons.*
import com.xeropan.student.feature.dashboard.profile.*
import com.xeropan.student.feature.onboarding.onboarding_item.*
import com.xeropan.student.feature.onboarding.onboarding_sales.*
import com.xeropan.student.feature.onboarding.welcome.*
import com.xeropan.student.model.classroom.*
import com.xeropan.student.model.core.*
import com.xeropan.student.model.learning.lesson.*
import java.time.*
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import navigation.*
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.*
import org.robolectric.*
import org.robolectric.Shadows.*
import app.choice.*
import app.languagechooser.*
import preferences.PreferenceKey.*
import state.*
import timer.*
import ui.*

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
	@Test
	fun dashboardShowsEachTab() {
		val activity = Robolectric.setupActivity(DashboardActivity::class.java)
		// Selects each bottom tab in turn and prints the visible text; profile is selected last,
		// so it must be the fragment left on screen.
		for (tab in listOf(R.id.learn, R.id.practice, R.id.profile)) {
			activity.navigation.selectedItemId = tab
			settle()
			println(shadowOf(activity.window.decorView).innerText())
		}
		assertTrue(activity.shown() is ProfileFragment)
	}
}

val application get() = App.instance
/**
 * runBlocking takes the first emission, and !! fails the test if user 100 is missing.
 */
val user get() = runBlocking { application.userRepository.getUserFlow(100L).first()!! }
fun prefs() = runBlocking { application.preferences.values.first() }
inline fun <reified T : androidx.lifecycle.ViewModel> create() = App.factory.create(T::class.java)
fun androidx.fragment.app.FragmentActivity.shown() = supportFragmentManager.findFragmentById(R.id.container)
fun android.app.Activity.click(id: Int) = findViewById<View>(id).performClick()
fun restore(sales: androidx.fragment.app.Fragment) = sales.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.restore, 0)
/**
 * The check is always true, so settle idles the looper for one 50 ms step and returns.
 */
fun settle() = until { true }
/**
 * Advances main-looper time by a full second, for work that waits behind delays.
 */
fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

fun until(check: () -> Boolean) {
	// Up to 100 rounds of 50 ms looper time plus 20 ms of real sleep, which is 5 s of looper time
	// and about 2 s of wall time before failing.
	repeat(100) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
		if (check()) return
		// The real sleep lets background threads, such as IO dispatcher work, progress between
		// looper steps.
		Thread.sleep(20)
	}
	fail("timed out")
}

fun sql(statement: String) {
	application.database.openHelper.writableDatabase.execSQL(statement)
	// Raw SQL goes around Room's change tracking, so the tracker is refreshed to make observing
	// flows query again.
	application.database.invalidationTracker.refreshAsync()
}

fun failsTo(viewModel: base.BaseViewModelImpl, name: String) = viewModel.run {
	// error(name) throws IllegalStateException, which launchNamed catches and passes to fail under
	// that name.
	scope.launchNamed(name) { error(name) }
	// Waits until the view model's error names this launch before reading its handler.
	until { error.value?.name == name }
	error.value!!.handler
}

@RunWith(RobolectricTestRunner::class)
class ClassroomTest {
	private val classroomClass = ClassroomClass(7, "7.b", null, Teacher("Anna"))
	private fun open(classroomClass: ClassroomClass) = Robolectric.buildActivity(
		ClassroomActivity::class.java,
		Intent().putExtras(ClassroomActivityArgs(classroomClass).toBundle())
	).setup().get()

	@Test
	fun openShowsMenuAndTimerAndRunsActions() {
		val activity = open(classroomClass)
		// Waits until the timer is visible and the menu view is on screen.
		until { activity.viewModel.timerVisibility.value == TimerVisibility.SHOW && activity.findViewById<View>(R.id.menu).isShown }
		// Clicking menu twice must still leave exactly one menu fragment.
		repeat(2) { activity.click(R.id.menu); settle() }
		assertEquals(1, activity.supportFragmentManager.fragments.count { it is ClassroomMenuFragment })
		activity.click(R.id.shop)
		val shop = shadowOf(activity).nextStartedActivity
		// Compares the class name and the destination extra as one pair, so a mismatch shows both
		// values.
		assertEquals(ShopActivity::class.java.name to "Shop", shop.component!!.className to shop.getStringExtra("destination"))
		activity.click(R.id.exit)
		until { activity.isFinishing }
	}

	@Test
	fun argumentsMenuAndProTimerRules() {
		// Arguments with no class, or with a null one, are rejected.
		assertThrows(IllegalArgumentException::class.java) { ClassroomActivityArgs.fromBundle(Bundle()) }
		assertThrows(IllegalArgumentException::class.java) { ClassroomActivityArgs.fromBundle(Bundle().apply { putSerializable("classroomClass", null) }) }
		// A pro user opening a class that has DKT info gets a hidden timer and no menu.
		sql("UPDATE user SET isPro = 1")
		val activity = open(classroomClass.copy(dktInfo = "dkt"))
		until { activity.viewModel.timerVisibility.value == TimerVisibility.HIDE }
		assertFalse(activity.viewModel.showMenu.value)
	}

	@Test
	fun failedJoinCarriesTheTeacherOnlyWhenLoadedAndClassListRefreshes() {
		val viewModel = create<ClassroomJoinViewModel>()
		viewModel.onJoinButtonClicked()
		// With no classroom loaded, the join error carries no params.
		until { viewModel.error.value?.handler is ClassroomJoinViewModel.JoinHandlers.JoinError }
		assertEquals(emptyMap<String, String>(), viewModel.error.value!!.params)
		val classList = create<ClassListViewModel>()
		classList.refreshUser()
		until { classList.user.value?.clientId == 100L }
		viewModel.showClassroom(classroomClass)
		// Dropping the user table makes the next join fail while a class is loaded, so this error
		// carries the teacher's name.
		sql("DROP TABLE user")
		viewModel.onJoinButtonClicked()
		until { viewModel.error.value!!.params["CLASSROOM_TEACHER_NAME"] == "Anna" }
	}
}

@RunWith(RobolectricTestRunner::class)
class ChatbotTest {
	/**
	 * JUnit creates a new test instance per test, so each test gets a fresh activity.
	 */
	private val controller = Robolectric.buildActivity(DashboardActivity::class.java).setup()
	private val activity = controller.get()
	/**
	 * Settles before and after the click so the shown fragment is final when it is read.
	 */
	private fun open(button: Int): Any? {
		settle()
		activity.click(button)
		settle()
		return activity.shown()
	}

	@Test
	fun eachItemTypeIsBoundWithItsLayout() {
		val fragment = open(R.id.chatbot) as ChatbotFragment
		val feedback = Feedback(android.R.drawable.star_on, android.R.drawable.star_on, R.string.done, android.R.color.black, false)
		val items = listOf(
			TextMessageItem("<a href=\"https://a.b\">hi</a>", null, false), TextMessageItem("a", null, true), ImageMessageItem("https://a.b/i.png", null),
			FeedbackMessageItem(null), FeedbackMessageItem(feedback), FeedbackMessageItem(feedback.copy(shouldAnimate = true)),
			ReachedStarItem(2, false), ReachedStarItem(0, false), ReachedStarItem(4, false),
			BotTextItem("bot", null, listOf(ChatbotOption(1, "yes"))), CircleImageItem("https://a.b/c.png"), TypingIndicatorItem
		)
		// The list is replaced only after the first items have arrived.
		until { fragment.viewModel.items.value.isNotEmpty() }
		fragment.viewModel.updateState(ChatbotState(items), false)
		settle()
		val list = fragment.requireView().findViewById<RecyclerView>(R.id.messages)
		assertTrue(list.childCount > 1)
		// Each item is bound directly through the view-holder factory, so every layout is checked
		// without scrolling.
		val bound = items.map { (ChatbotViewHolderFactory(list, fragment).invoke(list, it.viewType) as app.adapter.BoundMVVMViewHolder<ChatbotListItem>).apply { bind(it) }.binding }
		val button = (bound[1] as ItemChatbotTextMessageBinding).actionButton
		assertTrue(button.hasOnClickListeners())
		// Rebinding the holder of item 1 with item 0 removes the click listener that the first
		// binding set.
		ChatbotMessageBinder(list, fragment)(bound[1], items[0])
		assertFalse(button.hasOnClickListeners())
		assertEquals(View.INVISIBLE, (bound[3] as ItemChatbotFeedbackBinding).messageFeedbackIndicator.visibility)
		assertEquals("Done", (bound[4] as ItemChatbotFeedbackBinding).feedbackText.text)
		later()
		// A second later the animated feedback item has its shouldAnimate flag cleared in the view
		// model.
		assertFalse((fragment.viewModel.items.value[5] as FeedbackMessageItem).feedback!!.shouldAnimate)
		val stars = (6..8).map { i -> (bound[i] as ItemChatbotReachedStarBinding).run { listOf(firstStar, secondStar, thirdStar).count { it.visibility == View.VISIBLE } } }
		// Star counts of 2, 0 and 4 show 2, 0 and 3 visible stars, so the display is capped at
		// three.
		assertEquals(listOf(2, 0, 3), stars)
		(bound[9] as ItemChatbotBotTextBinding).root.findViewById<ViewGroup>(R.id.options).getChildAt(0).performClick()
		// Choosing the bot's option appends a text message with the option text at the end of the
		// list.
		assertEquals("yes", (fragment.viewModel.items.value.last() as TextMessageItem).text)
	}

	@Test
	fun startHelpLinkLifecycleAndClose() {
		// The user's language code becomes the text-to-speech language.
		sql("UPDATE user SET targetLanguageCode = 'de'")
		val fragment = open(R.id.chatbot) as ChatbotFragment
		until { fragment.viewModel.items.value.isNotEmpty() }
		assertEquals("de", shadowOf(fragment.viewModel.speechService.textToSpeech).currentLanguage.language)
		assertEquals("Well done! See you next time.", (fragment.viewModel.items.value[0] as BotTextItem).text)
		// Clicking a message action shows the help text, whose link opens a browser intent when
		// clicked.
		fragment.viewModel.onMessageActionClicked(TypingIndicatorItem)
		settle()
		val label = fragment.requireView().findViewById<RecyclerView>(R.id.help).getChildAt(0) as TextView
		assertEquals("Stuck? Read the help.", label.text.toString())
		(label.text as android.text.Spanned).getSpans(0, 99, android.text.style.ClickableSpan::class.java)[0].onClick(label)
		assertEquals("https://example.com/help", shadowOf(activity).nextStartedActivity.dataString)
		// Pausing the activity stops the timer job, resuming lets it run again, and close removes
		// the fragment after a second.
		until { fragment.viewModel.timer.running?.isActive == true }
		controller.pause()
		until { fragment.viewModel.timer.running?.isActive == false }
		controller.resume()
		fragment.requireView().findViewById<View>(R.id.close).performClick()
		later()
		until { !fragment.isAdded }
	}

	@Test
	fun memorySolutionReplacesTheMemoryList() {
		val fragment = open(R.id.memory) as MemoryExerciseFragment
		activity.click(R.id.showSolution)
		// Showing the solution hides the memory list and shows the solution list, which becomes
		// enabled a second later.
		assertEquals(View.GONE to View.VISIBLE, fragment.binding.memoryRecyclerView.visibility to fragment.binding.solutionRecyclerView.visibility)
		later()
		assertTrue(fragment.binding.solutionRecyclerView.isEnabled)
	}
}

@RunWith(RobolectricTestRunner::class)
class LessonPracticeTest {
	private val activity = Robolectric.setupActivity(DashboardActivity::class.java)
	/**
	 * The first child of the shown fragment, such as the current practice page or the lesson
	 * content.
	 */
	private fun child() = activity.shown()?.childFragmentManager?.fragments?.firstOrNull()

	private fun practice(): PracticeLessonsFragment {
		activity.navigation.selectedItemId = R.id.practice
		until { child() != null }
		return child() as PracticeLessonsFragment
	}

	private fun lesson(content: LessonContent): LessonContentFragment {
		activity.supportFragmentManager.beginTransaction().replace(R.id.container, LessonFragment::class.java, LessonFragment.arguments(content)).commit()
		until { child() is LessonContentFragment }
		return child() as LessonContentFragment
	}

	@Test
	fun chosenLessonShowsItsGrammarAndFinishes() {
		// One PRACTICE lesson must appear as a single row; tapping it opens grammar content with
		// its title and sets the mini-grammar tooltip flag.
		sql("INSERT INTO lesson VALUES (3, 'PRACTICE', 1, 'Greetings')")
		val list = practice().requireView().findViewById<RecyclerView>(R.id.lessons)
		until { list.childCount == 1 }
		list.getChildAt(0).performClick()
		until { (child() as? LessonContentFragment)?.binding?.contentText?.text == "Greetings" && prefs()[VALIDATION_SHEET_MINI_GRAMMAR_TOOLTIP_SHOWN] == true }
		// Done closes the lesson fragment.
		activity.click(R.id.done)
		until { activity.shown() !is LessonFragment }
	}

	@Test
	fun flashCardShowsAfterItsPauseAndVideoStartsThePlayer() {
		val card = lesson(LessonContent(LessonContentType.FLASH_CARD, "card", null))
		// The flash card starts hidden and appears after a second, with empty content text.
		assertEquals(View.GONE, card.binding.flashCard.visibility)
		later()
		assertEquals(View.VISIBLE to "", card.binding.flashCard.visibility to card.binding.contentText.text.toString())
		val video = lesson(LessonContent(LessonContentType.VIDEO, "video", "abc"))
		// A video lesson adds a lifecycle observer and reports its video as showing.
		until { (video.lifecycle as LifecycleRegistry).observerCount > 0 && video.viewModel.isVideoShowing().value }
	}

	@Test
	fun practiceTabsOverlaysFlagsAndRetry() {
		settle()
		// With the lesson table dropped, the first load fails, so an error is set and the overlays
		// stay hidden.
		sql("DROP TABLE lesson")
		val lessons = practice()
		val tabs = activity.findViewById<TabLayout>(R.id.tabs)
		assertEquals(listOf("Practice", "Listening", "Match"), (0..2).map { tabs.getTabAt(it)!!.text })
		val viewModel = lessons.viewModel
		until { viewModel.error.value != null }
		assertEquals(View.GONE, lessons.overlays.visibility)
		// Recreating the table with one row and then retrying with the secondary result loads that
		// lesson, shows the overlays and reports the list at its bottom without overflow.
		sql("CREATE TABLE lesson (id INTEGER PRIMARY KEY, type TEXT, level INTEGER, title TEXT)")
		sql("INSERT INTO lesson VALUES (4, 'PRACTICE', 1, 'Again')")
		viewModel.error.value!!.retry(DialogResult.Secondary)
		until { viewModel.getLessons().value.size == 1 && lessons.overlays.isShown && viewModel.atBottom.value }
		assertFalse(viewModel.overflowing.value)
	}

	@Test
	fun expressionStatisticsShowAndTheTooltipIsSaved() {
		// Five learned expressions render through the expressions string, and tapping the tooltip
		// stores its flag.
		sql("UPDATE user SET learnedExpressions = 5")
		activity.navigation.selectedItemId = R.id.practice
		until { activity.findViewById<TextView>(R.id.statistics)?.text == "5 expressions learned" }
		activity.click(R.id.tooltip)
		until { prefs()[PRACTICE_COMPONENTS_TOOLTIP_FLOW_SHOWN] == true }
	}
}

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
	private val activity = Robolectric.setupActivity(DashboardActivity::class.java)

	@Test
	fun dashboardWritesLanguageAndRoutesErrors() {
		val viewModel = activity.viewModel
		// One call writes both the language and the level for user 100.
		viewModel.updateTargetLanguage(TargetLanguage("fr"), true, 3)
		until { user.targetLanguageCode == "fr" && user.currentLevel == 3 }
		// Failures are routed by launch name: the badges name gets its own handler, and any other
		// name gets the general one.
		assertTrue(failsTo(viewModel, "updateBottomNavigationViewBadges") is DashboardViewModel.Handlers.BadgesError)
		assertTrue(failsTo(viewModel, "other") is DashboardViewModel.Handlers.GeneralError)
	}

	@Test
	fun learnEventRefreshesAndTimerErrorsReachTheirGroup() {
		val learn = activity.shown() as LearnFragment
		// Waits for level 1 and a running shared learning timer; after the SQL change to level 2,
		// selecting learn again refreshes the state.
		until { learn.viewModel.lessonState.value?.level == 1 && application.learningTimer.running?.isActive == true }
		sql("UPDATE user SET currentLevel = 2")
		activity.navigation.selectedItemId = R.id.learn
		until { learn.viewModel.lessonState.value?.level == 2 }
		assertTrue(failsTo(learn.viewModel, "syncTimer") is app.learn.LearnHandlers.SyncTimerError)
		// The timer error is filed under the learn fragment's group.
		assertEquals("learnFragmentGroup", learn.viewModel.error.value!!.group)
	}

	@Test
	fun profileMenuOpensTheShopAndInsetsPadTheToolbar() {
		activity.navigation.selectedItemId = R.id.profile
		// Level 1 shows one filled dot out of six, and the language label reads Level 1.
		until { activity.findViewById<TextView>(R.id.levels).text == "● ○ ○ ○ ○ ○" && activity.findViewById<TextView>(R.id.languages).text == "Level 1" }
		val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
		toolbar.menu.performIdentifierAction(R.id.openShop, 0)
		until { shadowOf(activity).peekNextStartedActivity()?.component?.className == ShopActivity::class.java.name }
		// A 24 px status-bar inset applied through the toolbar's insets listener must give a top
		// padding of 24.
		val insets = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 24, 0, 0)).build()
		ActionAdapter(toolbar, 3).onApplyWindowInsets(toolbar, insets)
		assertEquals(24, toolbar.paddingTop)
	}

	@Test
	fun shopClosesAndRestoreKeepsThePurchaseCheck() {
		val shop = Robolectric.setupActivity(ShopActivity::class.java)
		shop.click(R.id.close)
		until { shop.isFinishing }
		val sales = Robolectric.buildActivity(ShopActivity::class.java, Intent().putExtra("destination", "Sales")).setup().get().shown() as SalesFragment
		ActionCallbackHandler(sales, 7).invoke(InfoType.WelcomeDktParent)
		application.billing.setPaidForTest(true)
		// Being paid alone does not set isPaid; restore runs the check that does, and the price
		// lookup still records its own error.
		assertFalse(sales.viewModel.isPaid.value)
		restore(sales)
		until { sales.viewModel.isPaid.value }
		assertTrue(sales.viewModel.error.value!!.handler is app.purchase.PurchaseHandlers.ProductPriceError)
	}

	@Test
	fun onboardingRunsItsLaunchesAndHandlers() {
		settle()
		activity.click(R.id.welcome)
		settle()
		activity.click(R.id.dktParent)
		val welcome = activity.shown() as WelcomeFragment
		val viewModel = welcome.viewModel
		activity.findViewById<TextView>(R.id.language).text = "es"
		activity.click(R.id.trial)
		// A dismissed dialog result sets dismissed; the wait then checks the synced user, the
		// saved language and both device flags.
		SafeDispatcher1(viewModel, 10).invoke(DialogResult.Dismissed)
		until { viewModel.user.value != null && user.targetLanguageCode == "es" && prefs()[DEVICE_REGISTERED] == true && prefs()[TRIAL_LOGIN_STARTED] == true }
		assertTrue(viewModel.dktParent.value && viewModel.dismissed.value)
		val sales = activity.shown() as OnboardingSalesFragment
		application.billing.setPaidForTest(true)
		restore(sales)
		until { sales.viewModel.isPaid.value }
		// Once the sales step has taken over, a forced failure of the language-and-level update
		// reaches its own handler.
		assertTrue(failsTo(welcome.itemViewModel, "updateLanguagesAndLevel") is OnboardingItemHandlers.LanguagesAndLevelError)
	}
}

@RunWith(RobolectricTestRunner::class)
class CallbacksTest {
	private val host = Robolectric.setupActivity(ShopActivity::class.java)
	private fun primary(dialog: androidx.fragment.app.DialogFragment) {
		// showNow adds the dialog at once, so its AlertDialog exists before the positive button is
		// pressed.
		dialog.showNow(host.supportFragmentManager, null)
		(dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
		settle()
	}

	@Test
	fun dialogResultsAndErrorHandlersReachTheirViewModels() {
		val prompt = app.prompt.PromptFragment()
		primary(prompt)
		// A positive click reaches the dialog's view model as a PrimaryClicked event.
		assertEquals(app.prompt.PromptEvent.PrimaryClicked, runBlocking { prompt.promptViewModel.events.first() })
		assertTrue(failsTo(create<app.prompt.PromptViewModel>(), "any") is app.prompt.PromptViewModel.DefaultError)
		val confirm = app.confirm.ConfirmDialogFragment()
		primary(confirm)
		assertEquals(app.confirm.ConfirmEvent.PrimaryClicked, runBlocking { confirm.confirmViewModel.events.first() })
		assertTrue(failsTo(create<ChoiceDialogViewModel>(), "pauseTimer") is ChoiceDialogHandlers.PauseTimerError)
		val lesson = create<LessonViewModel>()
		SafeDispatcher1(lesson, 14).invoke(DialogResult.Secondary)
		// A secondary dialog result terminates the lesson.
		assertTrue(lesson.terminated.value)
		val chat = create<ChatbotViewModelImpl>()
		EventDispatcher(chat, 2).invoke(ScreenEvent.ChatEvent)
		// A chat screen event makes the chatbot emit a dismiss action.
		assertEquals(ChatAction.Dismiss, runBlocking { chat.events().first() })
		val notifications = create<NotificationsViewModel>()
		assertTrue(failsTo(notifications, "getNotifications") is NotificationsError)
		assertTrue(failsTo(notifications, "other") is NotificationsGeneralError)
	}

	@Test
	fun eventsAndStateCallbacks() {
		// With receiver "a", the pair ("a", 1) gives true and (null, 1) gives false.
		assertEquals(true to false, EventDispatcher("a", 3).invoke("a" to 1) to EventDispatcher("a", 3).invoke(null to 1))
		val holder = StateHolder()
		// The adapter applies the state change, so the key count then reads 2.
		ActionAdapter(holder, 6).accept(StateChange("count", 2))
		assertEquals(2, holder.state.value["count"])
		val results = arrayListOf<String>()
		ActionCallbackHandler(results, 4).invoke("a")
		ActionAdapter({ b: Any? -> results.add(b as String) }, 4).onSuccess("b")
		// Both callback wrappers append to the list in call order.
		assertEquals(listOf("a", "b"), results)
	}

	@Test
	fun mappersAndChoosers() {
		assertSame(host, ShopNavigation.activityOf(ContextWrapper(host)))
		assertEquals(0, (ValueGetter1(5).invoke(AnalyticsProperties(true, 4)) as AnalyticsProperties).sessionLessonCount)
		val event = EventTracker.PendingEvent("lesson", System.currentTimeMillis() - 3500)
		// A pending event created 3500 ms ago maps to an elapsed time of at least 3500 ms.
		assertTrue((ValueMapper1(7).invoke(event) as EventTracker.PendingEvent).elapsedTime >= 3500)
		sql("DROP TABLE user")
		// With the user table dropped, loading language progress fails into its own handler.
		assertTrue(failsTo(create<LanguageChooserViewModel>(), "getLanguageProgress") is LanguageChooserHandlers.LanguageProgressError)
	}

	@Test
	fun userFlowAndTransactions() = runBlocking {
		val dao = application.userRepository.dao
		// take(2) with produceIn lets the test receive the first code and then the updated one, in
		// order.
		val codes = dao.getUserFlow(100L).map { it!!.targetLanguageCode }.take(2).produceIn(this)
		assertEquals("en", codes.receive())
		withContext(Dispatchers.IO) { dao.updateTargetLanguage("it") }
		assertEquals("it", codes.receive())
		// The error thrown inside runInTransaction rolls back the level update, so the level stays
		// 1.
		assertThrows(IllegalStateException::class.java) { runBlocking(Dispatchers.IO) { dao.runInTransaction { dao.updateLevel(5); error("rollback") } } }
		assertEquals(1, user.currentLevel)
	}
}
