/*
 * Opens the private "system_config" preferences and reads the two status bar flags from them, both
 * false when unset.
 */
package velnotor.tianzhilin.mumbi.help.config

import android.content.Context
import android.content.SharedPreferences
import velnotor.tianzhilin.mumbi.App

/** The look settings, kept beside ConfigPrefs' values in "system_config". */
object ConfigStore {
    /**
     * The default argument needs App.onCreate to have set App.instance.
     */
    fun prefs(context: Context = App.instance): SharedPreferences =
        context.getSharedPreferences("system_config", Context.MODE_PRIVATE)

    fun isLightStatusBar(): Boolean = prefs().getBoolean("light_status_bar", false)

    fun isSystemStatusBar(): Boolean = prefs().getBoolean("system_status_bar", false)
}
