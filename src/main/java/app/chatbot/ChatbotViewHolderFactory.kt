/*
 * Maps a RecyclerView view type from 0 to 6 to a chatbot item layout. It then wraps that layout in
 * a BoundMVVMViewHolder whose bind step is ChatbotMessageBinder. These numbers must agree with the
 * view types the adapter reports, and with the binding casts the binder makes for each item class.
 */
package app.chatbot

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BoundMVVMViewHolder
import com.xeropan.student.R
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment

class ChatbotViewHolderFactory(
    private val recyclerView: RecyclerView,
    private val fragment: ChatbotFragment
) : Function2<ViewGroup, Int, Any> {

    override fun invoke(parent: ViewGroup, viewType: Int): Any {
        val itemViewType = when (viewType) {
        0 -> R.layout.item_chatbot_text_message
        1 -> R.layout.item_chatbot_image_message
        2 -> R.layout.item_chatbot_feedback
        3 -> R.layout.item_chatbot_reached_star
        4 -> R.layout.item_chatbot_bot_text
        5 -> R.layout.item_chatbot_circle_image
        6 -> R.layout.item_chatbot_typing
        else -> throw IllegalArgumentException("Wrong itemView type")
    }
        // Each holder gets its own binder, and every binder shares the same recyclerView and
        // fragment.
        return BoundMVVMViewHolder(
            parent = parent,
            layoutId = itemViewType,
            onBind = ChatbotMessageBinder(recyclerView, fragment)
        )
    }
}
