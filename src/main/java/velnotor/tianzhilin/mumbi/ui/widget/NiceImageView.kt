/*
 * Rounds an ImageView's corners by clipping it to a rounded-rect outline.
 */
package velnotor.tianzhilin.mumbi.ui.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

/** An ImageView whose corners are rounded by setCornerRadius (dp). */
class NiceImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ImageView(context, attrs) {

    fun setCornerRadius(dp: Int) {
        // Converts dp to pixels; for example, 8 dp at density 2.0 gives a 16 px radius.
        val radius = dp * resources.displayMetrics.density
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Called whenever the outline is requested, so the rounded rect follows the view's
                // current width and height.
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }
}
