/*
 * A bare View subclass that adds nothing to View's drawing or layout.
 */
package velnotor.tianzhilin.mumbi.ui.book.read.page

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ContentTextView(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
