/*
 * A Toolbar that can pad its top by the system status bar height, so that its content sits below
 * the bar.
 */
package velnotor.tianzhilin.mumbi.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Toolbar(context, attrs) {

    /** Full screen, the bar sits under the status bar: its top is padded by the status bar's height. */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun updateLayout(isInMultiWindowMode: Boolean, fullScreen: Boolean) {
        var top = 0
        // Multi-window, or any mode that is not full screen, resets the top padding to 0; the
        // other sides keep their padding.
        if (fullScreen && !isInMultiWindowMode) {
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the platform has no such dimen, and the padding then
            // stays 0.
            if (id > 0) top = resources.getDimensionPixelSize(id)
        }
        setPadding(paddingLeft, top, paddingRight, paddingBottom)
    }
}
