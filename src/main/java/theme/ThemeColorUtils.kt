/*
 * Decides whether the app is dark or light, from the stored theme_mode setting or else the system
 * night mode. It then maps that choice to one of two background colours.
 */
package theme

import android.content.Context
import android.content.res.Configuration
import androidx.core.content.ContextCompat
import velnotor.tianzhilin.mumbi.R
import velnotor.tianzhilin.mumbi.constant.Theme
import velnotor.tianzhilin.mumbi.help.config.ConfigStore
import velnotor.tianzhilin.mumbi.utils.ThemeUtils

object ThemeColorUtils {
    /** The stored theme mode (Dark or Light); with none stored, the system's night mode decides. */
    fun getThemeMode(context: Context): Theme {
        // The stored string must be an exact Theme constant name such as "Dark", since valueOf
        // throws on anything else; a stored Auto or Transparent is returned as it is.
        ConfigStore.prefs(context).getString("theme_mode", null)?.let { return Theme.valueOf(it) }
        val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return if (night == Configuration.UI_MODE_NIGHT_YES) Theme.Dark else Theme.Light
    }

    /** The background colour of the theme mode. */
    fun getThemeColor(context: Context): Int {
        // Only Theme.Light counts as light, so Dark, Auto and Transparent all get the dark
        // background.
        val light = ThemeUtils.ThemeModeHelper.isLightMode(getThemeMode(context))
        return ContextCompat.getColor(context, if (light) R.color.background_light else R.color.background_dark)
    }
}
