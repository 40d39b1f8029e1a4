package app.chatbot

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment

class ChatbotLifecycleObserver(
    private val fragment: ChatbotFragment
) : LifecycleEventObserver {
    /**
     * Matching on ordinal depends on the order of Lifecycle.Event; every other event, including
     * ON_STOP and ON_DESTROY, is ignored.
     */
    override fun onStateChanged(unused: LifecycleOwner, event: Lifecycle.Event) {
        // Ordinals 2 and 3 are ON_RESUME and ON_PAUSE
        when (event.ordinal) {
        2 -> fragment.viewModel.onResumed()
        3 -> fragment.viewModel.onPaused()
        else -> Unit
    }
    }
}
