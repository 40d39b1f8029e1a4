/*
 * Forwards only non-null values downstream and silently drops nulls.
 */
package app.data

import kotlinx.coroutines.flow.*

class DataFlowCollector(val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
	override suspend fun emit(value: Any?) {
		if (value != null) downstream.emit(value)
	}
}
