/*
 * Shows the offered version from an UpdateBean, or 0 when there is none, with confirm and refuse
 * buttons that report to a listener. It also has a progress bar that the download side drives
 * through progress, showProgress and hideProgress. Neither button dismisses the dialog; the
 * listener receives it and decides.
 */
package velnotor.tianzhilin.mumbi.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import velnotor.tianzhilin.mumbi.R
import velnotor.tianzhilin.mumbi.data.bean.UpdateBean

/** Offers a new version: one button stops the prompts, the other downloads it with a progress bar. */
class UpdateDialog(context: Context, private val updateBean: UpdateBean?) : Dialog(context) {

    interface UpdateDialogListener {
        fun onConfirm(dialog: Dialog)

        fun onRefuse(dialog: Dialog?)
    }

    private var listener: UpdateDialogListener? = null

    private lateinit var progressBar: ProgressBar

    /**
     * Can be set before the dialog is created: the value is kept, and onCreate copies it into the
     * bar.
     */
    var progress: Int = 0
        set(value) {
            field = value
            // Skips the view write before onCreate, when the bar does not exist yet.
            if (::progressBar.isInitialized) progressBar.progress = value
        }

    fun setClickListener(listener: UpdateDialogListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_update)
        findViewById<TextView>(R.id.tv_update_version).text =
            context.getString(R.string.update_version, updateBean?.lastVersion ?: 0)
        progressBar = findViewById(R.id.pb_update)
        progressBar.progress = progress
        findViewById<Button>(R.id.btn_update_confirm).setOnClickListener { listener?.onConfirm(this) }
        findViewById<Button>(R.id.btn_update_refuse).setOnClickListener { listener?.onRefuse(this) }
    }

    /**
     * Needs onCreate to have run first, because reading the lateinit progressBar before that
     * throws.
     */
    fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    fun hideProgress() {
        progressBar.visibility = View.GONE
    }
}
