/*
 * Tints every item icon in a menu: dark gray when the theme counts as light, white otherwise.
 * Lightness comes from the given theme, or from the stored mode for anything but Dark and Light.
 */
package velnotor.tianzhilin.mumbi.utils

import android.content.Context
import android.graphics.Color
import android.view.Menu
import theme.ThemeColorUtils
import velnotor.tianzhilin.mumbi.constant.Theme

object MenuUtils {
    /** Tints the icons for the bar: dark icons on a light bar, white on a dark one; Auto follows the stored mode. */
    fun setMenuTheme(menu: Menu, context: Context, theme: Theme) {
        val light = when (theme) {
            Theme.Dark -> false
            Theme.Light -> true
            else -> ThemeUtils.ThemeModeHelper.isLightMode(ThemeColorUtils.getThemeMode(context))
        }
        val color = if (light) Color.DKGRAY else Color.WHITE
        for (i in 0 until menu.size()) {
            // mutate gives this item its own drawable state, so the tint does not spread to other
            // users of the same drawable; items without an icon are skipped.
            menu.getItem(i).icon?.mutate()?.setTint(color)
        }
    }

    /** Tints the icons of an opened menu, whose popup takes the theme colour. */
    fun setMenuIconColor(menu: Menu, context: Context) {
        setMenuTheme(menu, context, Theme.Auto)
    }
}
