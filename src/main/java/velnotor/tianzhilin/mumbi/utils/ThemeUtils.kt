/*
 * Holds a theme-mode check and a colour-darkening helper.
 */
package velnotor.tianzhilin.mumbi.utils

import android.graphics.Color
import velnotor.tianzhilin.mumbi.constant.Theme

object ThemeUtils {
    object ThemeModeHelper {
        fun isLightMode(mode: Theme): Boolean = mode == Theme.Light

        /** A darker shade of the colour, alpha kept. */
        fun adjustColor(color: Int): Int = Color.argb(
            Color.alpha(color),
            (Color.red(color) * 0.8f).toInt(),
            (Color.green(color) * 0.8f).toInt(),
            (Color.blue(color) * 0.8f).toInt()
        )
    }
}
