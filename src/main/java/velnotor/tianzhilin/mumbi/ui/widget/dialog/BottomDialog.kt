/*
 * A dialog anchored to the bottom and built from dialog_bottom. Its constructor arguments fill the
 * title and both button labels. The agree and refuse buttons report to the listener set with
 * setClickListener, passing the dialog itself. Neither of those buttons dismisses the dialog, so
 * the listener decides what follows; only the close view dismisses.
 */
package velnotor.tianzhilin.mumbi.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import velnotor.tianzhilin.mumbi.R

/** A prompt at the bottom of the window with an agree and a refuse button, and a close button when showClose. */
class BottomDialog(
    context: Context,
    private val cancelable: Boolean,
    private val title: String?,
    private val agreeTitle: String?,
    private val refuseTitle: String?,
    private val showClose: Boolean
) : Dialog(context) {

    interface BottomDialogListener {
        fun onAgree(dialog: Dialog)

        fun onRefuse(dialog: Dialog)
    }

    /**
     * Read at click time, so a listener set after show still works; with none set, a click does
     * nothing.
     */
    private var listener: BottomDialogListener? = null

    fun setClickListener(listener: BottomDialogListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_bottom)
        setCancelable(cancelable)
        window!!.setGravity(Gravity.BOTTOM)
        // Full width at the bottom of the window, as tall as its content.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.tv_bottom_title).text = title
        findViewById<Button>(R.id.btn_bottom_agree).apply {
            text = agreeTitle
            setOnClickListener { listener?.onAgree(this@BottomDialog) }
        }
        findViewById<Button>(R.id.btn_bottom_refuse).apply {
            text = refuseTitle
            setOnClickListener { listener?.onRefuse(this@BottomDialog) }
        }
        // GONE rather than INVISIBLE, so a hidden close view takes no space.
        findViewById<View>(R.id.iv_bottom_close).apply {
            visibility = if (showClose) View.VISIBLE else View.GONE
            setOnClickListener { dismiss() }
        }
    }
}
