/*
 * Logs every message at error level under one tag, with an optional throwable.
 */
package velnotor.tianzhilin.mumbi.constant

import android.util.Log

object AppLogger {
    fun log(message: String, throwable: Throwable? = null) {
        Log.e("AppLogger", message, throwable)
    }
}
