/*
 * Helpers that drive flows one value at a time. mapIndexedCollect passes each upstream value and
 * its running index to action, then emits the result into the receiving collector. The mapParallel
 * builders each wrap a single transform call as a flow of at most one value.
 */
package velnotor.tianzhilin.mumbi.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

suspend fun <T, R> FlowCollector<R>.mapIndexedCollect(
    upstream: Flow<T>,
    action: suspend (index: Int, value: T) -> R,
) {
    // Each call creates a fresh counter, so indices restart at 0 on every collection.
    val index = Ref.IntRef()
    upstream.collect(MapIndexedCollector(this, action, index))
}

internal fun <T, R> mapParallelFlow(transform: suspend (T) -> R, value: T): Flow<R> = flow {
    val result = transform(value)
    emit(result)
}

internal fun <T, R> mapParallelSafeFlow(transform: suspend (T) -> R, value: T): Flow<R> = flow {
    val result = try {
        transform(value)
    } catch (e: Throwable) {
        // Failures of transform are dropped; only cancellation is propagated.
        coroutineContext.ensureActive()
        return@flow
    }
    // Outside the try, so an exception thrown downstream reaches the collector.
    emit(result)
}

internal suspend fun <T> onEachAsyncBlock(action: suspend (T) -> Unit, value: T) {
    action(value)
}

internal suspend fun <T> CoroutineScope.onEachAsyncItem(action: suspend (T) -> Unit, item: T): T {
    action(item)
    // The item is returned unchanged so the caller can pass the same value on.
    return item
}
