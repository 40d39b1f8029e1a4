/*
 * Same shape as DerivedBooleanFlow, but each collection routes the source through
 * DerivedBooleanCollectorAlt instead.
 */
package app.lesson.content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DerivedBooleanFlowAlt<T>(private val source: Flow<T>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(DerivedBooleanCollectorAlt(collector))
    }
}
