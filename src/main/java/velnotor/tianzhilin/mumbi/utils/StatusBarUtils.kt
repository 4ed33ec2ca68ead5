/*
 * Controls the activity window's system bars: it reads the full display size, hides the bars, and
 * sets the status bar colour and icon shade. In full screen, the given colour gives way to
 * transparent.
 */
package velnotor.tianzhilin.mumbi.utils

import android.app.Activity
import android.graphics.Color
import android.graphics.Point
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object StatusBarUtils {
    @Suppress("DEPRECATION")
    fun getScreenSize(windowManager: WindowManager): Point =
        Point().also { windowManager.defaultDisplay.getRealSize(it) }

    /**
     * A new controller is built for each call over the current window and its decor view.
     */
    private fun controller(activity: Activity) =
        WindowInsetsControllerCompat(activity.window, activity.window.decorView)

    fun hideSystemBars(activity: Activity) {
        controller(activity).apply {
            // Hidden bars come back briefly after a swipe from the edge, then hide again.
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    /** Full screen lets the content show through the bar. */
    fun setStatusBar(activity: Activity, color: Int, isDarkBar: Boolean, fullScreen: Boolean) {
        setStatusBarColor(activity, if (fullScreen) Color.TRANSPARENT else color)
        // The icon shade is set apart from the colour, so it applies in full screen too.
        setLightStatusBar(activity, isDarkBar)
    }

    /** A light bar has dark icons. */
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        controller(activity).isAppearanceLightStatusBars = light
    }

    @Suppress("DEPRECATION")
    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }
}
