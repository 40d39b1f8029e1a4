package app.common

import kotlinx.coroutines.flow.FlowCollector

class CommonFlowCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
