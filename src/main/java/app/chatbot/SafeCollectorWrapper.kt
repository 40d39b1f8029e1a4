package app.chatbot

import app.common.CommonFlowCollector
import app.data.DataFlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SafeCollectorWrapper(
    private val upstream: Flow<Any?>,
    private val kind: Int
) : Flow<Any?> {

    /**
     * Kind 0 or 1 wraps the downstream collector; any other kind wraps it in CommonFlowCollector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> upstream.collect(ChatbotFlowCollector(collector))
            1 -> upstream.collect(DataFlowCollector(collector))
            else -> upstream.collect(CommonFlowCollector(collector))
        }
    }
}
