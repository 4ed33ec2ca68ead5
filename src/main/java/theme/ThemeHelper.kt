/*
 * Picks status bar colours: the theme's colorPrimary for ordinary bars, or the mode background
 * from ThemeColorUtils for light bars.
 */
package theme

import android.content.Context
import android.util.TypedValue

object ThemeHelper {
    object ThemeDisplayHelper {
        /** The primary colour of the context's theme. */
        fun getBaseColor(context: Context): Int {
            val value = TypedValue()
            // Passing true follows attribute references down to the colour itself, so data holds
            // an ARGB int.
            context.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)
            return value.data
        }

        /** A light bar (dark icons) sits on the mode's background colour, any other on the primary colour. */
        fun getStatusBarColor(context: Context, isDarkBar: Boolean): Int =
            if (isDarkBar) ThemeColorUtils.getThemeColor(context) else getBaseColor(context)
    }
}
