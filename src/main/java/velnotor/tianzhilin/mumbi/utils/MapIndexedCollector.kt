/*
 * Calls action with each value and the index's current count, then emits the result downstream.
 * The count is post-incremented, so the first value gets 0.
 */
package velnotor.tianzhilin.mumbi.utils

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class MapIndexedCollector<T, R>(
    private val collector: FlowCollector<R>,
    private val action: suspend (index: Int, value: T) -> R,
    private val index: Ref.IntRef,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val result = action(index.element++, value)
        collector.emit(result)
    }
}
