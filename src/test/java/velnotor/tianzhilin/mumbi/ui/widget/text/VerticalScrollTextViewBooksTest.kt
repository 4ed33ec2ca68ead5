/*
 * Checks the ticker's timing on Robolectric's paused main looper. With zero animation time and
 * 1000 ms still time, each 1000 ms looper advance shows the next entry and wraps to the first
 * after the last. An anonymous subclass records every setText call. The test then checks that
 * stopScroll halts the cycle, that a new list restarts at its first entry, and that removal from
 * the window halts it too.
 */
package velnotor.tianzhilin.mumbi.ui.widget.text

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VerticalScrollTextViewBooksTest {

    @Test
    fun cyclesStopsAndRestartsAtFirstEntry() {
        // Records what the ticker shows: Robolectric's ViewAnimator shadow does not follow showNext.
        val shown = mutableListOf<String>()
        val ticker = object : VerticalScrollTextViewBooks(RuntimeEnvironment.getApplication()) {
            override fun setText(text: CharSequence?) {
                shown += text.toString()
                super.setText(text)
            }
        }
        ticker.setTextList(listOf("a", "b", "c"))
        ticker.setAnimTime(0)
        ticker.setTextStillTime(1000)
        ticker.startScroll()
        val looper = shadowOf(Looper.getMainLooper())
        // idle runs the immediate first setText of "a", and the three 1000 ms advances then show
        // b, c and a again.
        looper.idle()
        repeat(3) { looper.idleFor(Duration.ofMillis(1000)) }
        assertEquals(listOf("a", "b", "c", "a"), shown)

        ticker.stopScroll()
        // Three seconds after stopScroll nothing more is shown, so the count stays at 4.
        looper.idleFor(Duration.ofMillis(3000))
        assertEquals(4, shown.size)

        // After a new list and a restart, the first entry "x" is shown rather than continuing the
        // old cycle.
        ticker.setTextList(listOf("x", "y"))
        ticker.startScroll()
        looper.idle()
        assertEquals("x", shown.last())

        // Taken off the screen without stopScroll, the ticker stops.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity).apply { addView(ticker) }
        activity.setContentView(parent)
        // Draining the looper after attaching lets the ticker run as an attached view before it is
        // removed.
        looper.idle()
        parent.removeView(ticker)
        val count = shown.size
        looper.idleFor(Duration.ofMillis(3000))
        assertEquals(count, shown.size)
    }
}
