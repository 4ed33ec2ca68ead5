/*
 * Abstract class that implements the raw kotlinx.coroutines Flow interface and leaves collect to
 * subclasses.
 */
package velnotor.tianzhilin.mumbi.utils;

public abstract class FlowAdapter implements kotlinx.coroutines.flow.Flow {
}
