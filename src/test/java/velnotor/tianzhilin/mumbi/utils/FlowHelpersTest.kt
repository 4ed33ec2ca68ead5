/*
 * Plain JUnit tests without Robolectric, which run the flow helpers inside runBlocking and collect
 * their output.
 */
package velnotor.tianzhilin.mumbi.utils

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class FlowHelpersTest {

    @Test
    fun mapIndexedCollectCountsFromZeroPerCollection() = runBlocking {
        // mapIndexedCollect runs inside the flow builder, so it starts again on every collection,
        // and both collections index from 0.
        val indexed = flow { mapIndexedCollect(flowOf("a", "b", "c")) { i, v -> "$i$v" } }
        assertEquals(listOf("0a", "1b", "2c"), indexed.toList())
        assertEquals(listOf("0a", "1b", "2c"), indexed.toList())
    }

    @Test
    fun safeParallelFlowDropsFailures() = runBlocking {
        // Mapping 2 with v * 2 gives [4]. When the mapper throws, the flow ends empty instead of
        // failing the collection.
        assertEquals(listOf(4), mapParallelSafeFlow({ v: Int -> v * 2 }, 2).toList())
        assertEquals(emptyList<Int>(), mapParallelSafeFlow({ _: Int -> error("broken") }, 2).toList())
    }

    @Test
    fun asyncIndexedFlowHandsOnEveryValue() = runBlocking {
        // Every value from the source flow comes out once, in source order.
        assertEquals(listOf(1, 2, 3), MapAsyncIndexedMapFlow(flowOf(1, 2, 3)).toList())
    }
}
