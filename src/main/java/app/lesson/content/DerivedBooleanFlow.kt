/*
 * Turns a flow of any type into a Boolean flow by collecting the source through a
 * DerivedBooleanCollector.
 */
package app.lesson.content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DerivedBooleanFlow<T>(private val source: Flow<T>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(DerivedBooleanCollector(collector))
    }
}
