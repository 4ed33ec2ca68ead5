/*
 * Declares one abstract delete for a remote URL, shaped as a Kotlin suspend function taking a
 * Continuation.
 */
package velnotor.tianzhilin.mumbi.model.remote;

import kotlin.coroutines.Continuation;

public abstract class RemoteDataSource {

    public abstract Object delete(String remoteUrl, Continuation continuation) throws Exception;

}
