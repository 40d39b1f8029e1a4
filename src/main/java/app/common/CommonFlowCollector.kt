/*
 * Passes every value, nulls included, unchanged to the downstream collector.
 */
package app.common

import kotlinx.coroutines.flow.*

class CommonFlowCollector(val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
	override suspend fun emit(value: Any?) = downstream.emit(value)
}
