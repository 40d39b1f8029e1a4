/*
 * Maps a layout resource id to the hand-built binding for that chatbot row, wrapping the view that
 * is already inflated; any id not listed gives null.
 */
package androidx.databinding

import android.view.*
import app.databinding.*
import com.xeropan.student.R

class DataBinderMapperImpl : DataBinderMapper() {
	override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? = when (layoutId) {
		R.layout.item_chatbot_help -> ItemChatbotHelpBinding(view)
		R.layout.item_chatbot_text_message -> ItemChatbotTextMessageBinding(view)
		R.layout.item_chatbot_image_message -> ItemChatbotImageMessageBinding(view)
		R.layout.item_chatbot_feedback -> ItemChatbotFeedbackBinding(view)
		R.layout.item_chatbot_bot_text -> ItemChatbotBotTextBinding(view)
		R.layout.item_chatbot_reached_star -> ItemChatbotReachedStarBinding(view)
		R.layout.item_chatbot_typing -> ItemChatbotTypingBinding(view)
		R.layout.item_chatbot_circle_image -> ItemChatbotCircleImageBinding(view)
		else -> null
	}
	/**
	 * Layouts with several root views never get a binding, because any view array yields null.
	 */
	override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null
	/**
	 * Tag lookup always answers 0, so no layout is resolved from a view tag.
	 */
	override fun getLayoutId(tag: String?) = 0
	override fun convertBrIdToString(localId: Int): String? = null
}

interface DataBindingComponent
