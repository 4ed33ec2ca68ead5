/*
 * A FlowCollector that forwards each emitted value unchanged to the collector it wraps.
 */
package velnotor.tianzhilin.mumbi.utils

import kotlinx.coroutines.flow.FlowCollector

internal class MapAsyncIndexedMapCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(value)
    }
}
