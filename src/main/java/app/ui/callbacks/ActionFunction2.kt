/*
 * Two three-argument callbacks sit behind one function type, chosen by kind. Branch 0 records
 * whether the practice lessons list is scrolled to its end, and the else branch builds the outro
 * message of a standard chatbot script for the given user.
 */
package app.ui.callbacks

import app.chatbot.ChatbotStage
import app.chatbotscript.ChatbotScript
import app.chatbotscript.StandardChatbotScript
import androidx.recyclerview.widget.RecyclerView
import com.xeropan.student.R
import com.xeropan.student.feature.dashboard.learning.chatbot.StandardChatbot
import com.xeropan.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment
import com.xeropan.student.model.user.User

class ActionFunction2(
    val target: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            // canScrollVertically(1) asks about downward scrolling, so at-bottom becomes true once
            // the list cannot move further down; the two Int arguments are only cast.
            val fragment = target as PracticeLessonsFragment;  val nested = p1 as RecyclerView;  p2 as Int;  p3 as Int;  fragment.viewModel.setAtBottom(!nested.canScrollVertically(1));  Unit
        }
        else -> {
            val script = target as StandardChatbotScript;  p1 as User;  p2 as Int;  p3 as StandardChatbot; ChatbotScript.createMessage(script, listOf(R.string.chatbot_outro), p1, script.messageDefaults(), p2, null, ChatbotStage.OUTRO, null, 208)
        }
    }
}
