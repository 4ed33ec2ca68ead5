/*
 * Robolectric test helpers. One polls a condition while draining the main looper, and the other
 * starts MainActivity and lays it out on a fixed screen.
 */
package velnotor.tianzhilin.mumbi

import android.os.Looper
import android.view.View
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import velnotor.tianzhilin.mumbi.ui.main.MainActivity

/** Runs the main looper until the condition holds (OkHttp, Rx and Glide answer from their own threads). */
fun waitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    // A wall-clock deadline: the loop stops there even while the condition is false, and the final
    // assert then fails.
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Idles after the check too, so what was posted before the condition became true has run.
        val met = condition()
        shadowOf(Looper.getMainLooper()).idle()
        if (met || System.currentTimeMillis() > deadline) break
        // A short sleep lets other threads progress between polls.
        Thread.sleep(10)
    }
    // Checks once more after the loop, so a condition that became true during the last idle still
    // passes.
    assertTrue("condition not met in time", condition())
}

/** The launcher activity, started and laid out on a 1080 x 1920 screen. */
fun launchMain(): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val root = activity.window.decorView
    // Exact specs fix the size, so any code that depends on layout sees 1080 by 1920 pixels.
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, 1920)
    // Runs anything posted during layout before the activity is returned.
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}
