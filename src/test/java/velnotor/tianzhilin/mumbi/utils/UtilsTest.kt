/*
 * Checks small utilities under Robolectric: relative time text, dp-to-px rounding, asset bitmap
 * loading, the pure-mode state and PageColumn bounds.
 */
package velnotor.tianzhilin.mumbi.utils

import android.app.Activity
import android.graphics.Canvas
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import velnotor.tianzhilin.mumbi.ui.book.read.page.ContentTextView
import velnotor.tianzhilin.mumbi.ui.book.read.page.entities.TextLine
import velnotor.tianzhilin.mumbi.ui.book.read.page.entities.column.PageColumn

@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    @Test
    fun formatTimeAgoPicksUnitAndSuffix() {
        // now is captured once, before formatTimeAgo reads the clock itself. The expected texts
        // show the unit choice: 14 days is 2周, 65 days is 2月, 800 days is 2年, and future times
        // take the 后 suffix.
        val now = System.currentTimeMillis()
        val second = 1000L
        val day = 86_400 * second
        val cases = mapOf(
            now - 30 * second to "30秒前",
            now - 5 * 60 * second to "5分钟前",
            now - 3 * 3600 * second to "3小时前",
            now - 2 * day to "2天前",
            now - 14 * day to "2周前",
            now - 65 * day to "2月前",
            now - 800 * day to "2年前",
            now + 3 * 3600 * second + 30 * second to "3小时后",
        )
        for ((millis, text) in cases) assertEquals(text, RelativeTimeUtils.formatTimeAgo(millis))
    }

    @Test
    @Config(qualifiers = "hdpi")
    fun dpToPxRoundsAwayFromZero() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        assertEquals(5, DisplayUtils.dpToPx(3, activity))
        assertEquals(-5, DisplayUtils.dpToPx(-3, activity))
    }

    @Test
    fun assetBitmapAndPureMode() {
        val app = RuntimeEnvironment.getApplication()
        // A missing asset yields null rather than an exception, and an existing asset decodes to a
        // bitmap.
        assertNull(ResourceUtils.loadAssetBitmap("img/missing.webp", app))
        assertNotNull(ResourceUtils.loadAssetBitmap("img/Star River.webp", app))
        assertEquals(1, HarmonyOsUtils.getPureModeState(app))
    }

    @Test
    fun columnExcludesBothBounds() {
        // A stub column spanning 10 to 20. Only its start and end matter to isInside.
        val column = object : PageColumn {
            override fun getStart() = 10f
            override fun getEnd() = 20f
            override fun setStart(start: Float) {}
            override fun setEnd(end: Float) {}
            override fun draw(contentTextView: ContentTextView, canvas: Canvas) {}
            override fun setTextLine(textLine: TextLine) {}
            override fun isTouch(x: Float) = PageColumn.ColumnHelper.isInside(this, x)
        }
        // Only points strictly between the bounds count, so 15 is inside while 10 and 20 are not.
        assertTrue(PageColumn.ColumnHelper.isInside(column, 15f))
        assertFalse(PageColumn.ColumnHelper.isInside(column, 10f))
        assertFalse(PageColumn.ColumnHelper.isInside(column, 20f))
    }
}
