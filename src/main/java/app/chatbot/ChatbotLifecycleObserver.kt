package app.chatbot

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment

class ChatbotLifecycleObserver(
    private val fragment: ChatbotFragment
) : LifecycleEventObserver {
    /**
     * Only ON_RESUME and ON_PAUSE reach the view model; every other event, including
     * ON_STOP and ON_DESTROY, is ignored.
     */
    override fun onStateChanged(unused: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
        Lifecycle.Event.ON_RESUME -> fragment.viewModel.onResumed()
        Lifecycle.Event.ON_PAUSE -> fragment.viewModel.onPaused()
        else -> Unit
    }
    }
}
