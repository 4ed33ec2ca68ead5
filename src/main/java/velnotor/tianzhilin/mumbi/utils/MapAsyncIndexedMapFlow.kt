/*
 * On each collect, subscribes to upstream through a MapAsyncIndexedMapCollector that wraps the
 * downstream collector.
 */
package velnotor.tianzhilin.mumbi.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapAsyncIndexedMapFlow<T>(
    private val upstream: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(MapAsyncIndexedMapCollector(collector))
    }
}
