/*
 * Chatbot learning screen. SpeechService wraps TextToSpeech and can wait for its initialization.
 * ChatbotViewModelImpl keeps the message and help lists as state flows and starts the bot once the
 * first user is known. It speaks, annotates or extends messages in response to the fragment.
 * ChatbotFragment binds both lists, closes itself on the first chat action, and sends Dismiss
 * after the hide animation when closed.
 */
package com.xeropan.student.feature.dashboard.learning.chatbot

import android.content.*
import android.os.*
import android.speech.tts.*
import android.view.*
import android.widget.*
import androidx.fragment.app.Fragment
import androidx.lifecycle.*
import androidx.recyclerview.widget.*
import app.adapter.*
import app.animation.*
import actions.*
import app.chatbot.*
import app.chatbotscript.*
import app.dashboard.handlers.*
import app.ui.adapters.*
import chat.*
import events.*
import screens.*
import ui.*
import app.ui.callbacks.*
import base.*
import com.bumptech.glide.*
import com.xeropan.student.*
import com.xeropan.student.model.core.*
import java.util.*
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import timer.*
import com.xeropan.student.R
import app.dashboard.handlers.EventDispatcher

open class Chatbot(val targetLanguage: TargetLanguage)

class StandardChatbot(targetLanguage: TargetLanguage) : Chatbot(targetLanguage)
data class ChatbotState(val items: List<ChatbotListItem>)
sealed class ChatbotHelpItem {
	data class Help(val text: String?)
	data class HelpMessage(val help: Help) : ChatbotHelpItem()
}

class SpeechService(context: Context) {
	/**
	 * Completed by the TextToSpeech init callback with its status code.
	 */
	private val initialized = CompletableDeferred<Int>()
	val textToSpeech = TextToSpeech(context) { initialized.complete(it) }
	suspend fun prepare(language: TargetLanguage, awaitInit: Boolean, timeoutMillis: Int) {
		// withTimeoutOrNull returns null on timeout rather than throwing, so the language is set
		// whether or not initialization finished in time.
		if (awaitInit) withTimeoutOrNull(timeoutMillis.toLong()) { initialized.await() }
		textToSpeech.language = Locale(language.code)
	}
	/**
	 * QUEUE_FLUSH drops anything still queued, and the text itself serves as the utterance id.
	 */
	fun speak(text: String) { textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text) }
}

interface ChatbotViewModel {
	val timer: TimerHost
}

class ChatbotViewModelImpl(
	val speechService: SpeechService,
	override val timer: TimerHost,
	app: App
) : BaseViewModelImpl(), ChatbotViewModel, ChatViewModel {
	val items = MutableStateFlow<List<ChatbotListItem>>(emptyList())
	val help = MutableStateFlow<List<ChatbotHelpItem>>(emptyList())
	private val script = StandardChatbotScript(app)
	private val chatActions = ActionChannel<ChatAction>()
	init {
		viewModelScope.launch {
			val user = userRepository.getUserFlow(100L).filterNotNull().first()
			// The bot is built from the first non-null user's target language code and passed to
			// ChatbotReadyContinuation.
			ChatbotReadyContinuation(this@ChatbotViewModelImpl, StandardChatbot(TargetLanguage(user.targetLanguageCode))).invoke(this)
		}
	}
	suspend fun loadChatbotState(): ChatbotState {
		val user = userRepository.getUserFlow(100L).filterNotNull().first()
		// The initial state is a single script message at index 0.
		return ChatbotState(listOf(script.message(user, 0, StandardChatbot(TargetLanguage(user.targetLanguageCode)))))
	}
	fun updateState(state: ChatbotState, append: Boolean) {
		// Append adds to the end; otherwise the list is replaced. For example, items [a] with
		// state [b] gives [a, b] when appending, or [b] when not.
		items.value = if (append) items.value + state.items else state.items
	}
	override fun events() = chatActions
	fun onChatbotClosed() = speechService.textToSpeech.stop()
	fun onResumed() = timer.startTimer()
	fun onPaused() = ActionCallbackHandler(this, 3).invoke(scope)
	fun onMessageListTouched() { help.value = emptyList() }
	fun onAudioIconClickedForMessage(item: BotTextItem) = speechService.speak(item.text)
	fun onMessageClicked(item: ChatbotListItem) = speechService.speak(ValueMapper1(1).invoke(item).toString())
	fun onMessageActionClicked(item: ChatbotListItem) {
		// Replaces any help shown with one message carrying the script's help text;
		// onMessageListTouched clears it.
		help.value = listOf(ChatbotHelpItem.HelpMessage(ChatbotHelpItem.Help(script.helpText)))
	}
	fun onFeedbackShown(item: FeedbackMessageItem) {
		// Matches by identity, so only this exact instance is replaced. Setting shouldAnimate to
		// false keeps the feedback animation from replaying, and a null feedback stays null.
		items.value = items.value.map { if (it === item) item.copy(feedback = item.feedback?.copy(shouldAnimate = false)) else it }
	}
	fun selectOption(id: Int) {
		// Searches the options of every bot text item. An unknown id makes first throw
		// NoSuchElementException, and duplicate ids resolve to the earliest.
		val option = items.value.filterIsInstance<BotTextItem>().flatMap { it.options }.first { it.id == id }
		// The chosen option's text is appended as a new text message.
		items.value = items.value + TextMessageItem(option.text, null, false)
	}
}

class ChatbotFragment : Fragment(R.layout.fragment_chatbot), ChatbotLazyOwner, EventScreen {
	val viewModel by viewModelOf<ChatbotViewModelImpl>(this)
	private val listener = ActionAdapter(this, 1)
	/**
	 * Resolved only on the first access of requestManager.
	 */
	private val lazyRequestManager = lazy(ChatbotActionFunction(this, 1))
	val requestManager get() = lazyRequestManager.value as RequestManager
	val animationRunner = AnimationRunner()
	/**
	 * Glide loads the avatar cropped to a circle.
	 */
	fun loadAvatar(url: String, view: ImageView) { requestManager.load(url).circleCrop().into(view) }
	override fun onScreenEvent(event: Event) { EventDispatcher(viewModel, 2).invoke(ScreenEvent.ChatEvent) }
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		lifecycle.addObserver(ChatbotLifecycleObserver(this))
		App.instance.events.addListener(listener)
		val messages = view.findViewById<RecyclerView>(R.id.messages)
		// Each message item's viewType selects its view holder.
		val messageAdapter = BoundListAdapter<ChatbotListItem>(ChatbotViewHolderFactory(messages, this)) { it.viewType }
		val helpList = view.findViewById<RecyclerView>(R.id.help)
		// The help list has one view type, so every help item uses the same layout and binder.
		val helpAdapter = BoundListAdapter<ChatbotHelpItem>({ parent, _ -> BoundMVVMViewHolder(parent, R.layout.item_chatbot_help, ChatbotHelpBinder(this, 0)) }) { 0 }
		for ((list, listAdapter) in listOf(messages to messageAdapter, helpList to helpAdapter)) {
			list.layoutManager = LinearLayoutManager(context)
			list.adapter = listAdapter
		}
		val scope = viewLifecycleOwner.lifecycleScope
		scope.launch { viewModel.items.collect { messageAdapter.items = it } }
		scope.launch { viewModel.help.collect { helpAdapter.items = it } }
		// The first chat action pops this screen; later actions are not collected.
		scope.launch { viewModel.events().first(); parentFragmentManager.popBackStack() }
		view.findViewById<View>(R.id.close).setOnClickListener {
			// Dismiss is sent only after the hide animation finishes, and the collector above
			// turns it into a back stack pop.
			animationRunner.runHideAnimation(messages, AnimationListener({ ChatbotActionFunction(this, 0).invoke(); viewModel.events().send(ChatAction.Dismiss) }))
		}
	}
	override fun onDestroyView() {
		App.instance.events.removeListener(listener)
		super.onDestroyView()
	}
}
