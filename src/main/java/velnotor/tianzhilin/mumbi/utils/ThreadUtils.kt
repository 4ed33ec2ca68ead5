/*
 * Posts an action to the main looper's queue, so it runs later even when called from the main
 * thread.
 */
package velnotor.tianzhilin.mumbi.utils

import android.os.Handler
import android.os.Looper

object ThreadUtils {
    fun interface MainThreadAction {
        fun run()
    }

    fun runOnMainThread(action: MainThreadAction) {
        Handler(Looper.getMainLooper()).post { action.run() }
    }
}
