/*
 * Small view helpers: edge-to-edge layout flags, a background colour setter, hiding the keyboard
 * and a short toast.
 */
package velnotor.tianzhilin.mumbi.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

/** Lays the view out behind the status and navigation bars. */
@Suppress("DEPRECATION")
fun enableEdgeToEdge(view: View) {
    // ORs with the existing flags, so flags already set stay set.
    view.systemUiVisibility = view.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
}

/** The colour shown behind the (transparent) system bars. */
fun View.setSystemBarColor(color: Int) {
    setBackgroundColor(color)
}

fun hideSoftInput(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses the view's window token, so the view must be attached to a window for this to act.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun showToast(context: Context, text: CharSequence?) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
