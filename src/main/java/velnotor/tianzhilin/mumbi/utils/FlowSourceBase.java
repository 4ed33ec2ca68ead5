/*
 * Abstract, empty base for Java implementations of the raw Kotlin coroutines Flow interface.
 */
package velnotor.tianzhilin.mumbi.utils;

public abstract class FlowSourceBase implements kotlinx.coroutines.flow.Flow {
}
