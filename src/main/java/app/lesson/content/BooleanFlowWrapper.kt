/*
 * Each collection of this flow collects the source through a BooleanFlowMapper wrapped around the
 * caller's collector.
 */
package app.lesson.content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowWrapper(private val source: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(BooleanFlowMapper(collector))
    }
}
