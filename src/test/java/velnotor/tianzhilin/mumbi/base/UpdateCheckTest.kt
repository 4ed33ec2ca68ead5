/*
 * Runs the update check end to end against a local MockWebServer. setUp points the app at the
 * server through the "update.host" system property before the main activity launches. Each test
 * then queues responses in the order the app asks for them: first the update JSON, then the APK
 * bytes once the dialog's download button is pressed. checkFromMenu starts the check from the
 * options menu, asserts the JSON path, waits until the app's OkHttp client has no running calls
 * and returns whatever dialog is showing. The last test calls handleUpdateResult directly to check
 * the passive-check rules stored in ConfigPrefs.
 */
package velnotor.tianzhilin.mumbi.base

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import velnotor.tianzhilin.mumbi.App
import velnotor.tianzhilin.mumbi.AppPaths
import velnotor.tianzhilin.mumbi.R
import velnotor.tianzhilin.mumbi.data.bean.UpdateBean
import velnotor.tianzhilin.mumbi.launchMain
import velnotor.tianzhilin.mumbi.ui.main.MainActivity
import velnotor.tianzhilin.mumbi.ui.widget.dialog.UpdateDialog
import velnotor.tianzhilin.mumbi.utils.ConfigPrefs
import velnotor.tianzhilin.mumbi.waitUntil
import java.io.File
import java.net.InetAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    private val server = MockWebServer()
    /**
     * Each byte is its index truncated to a byte, so the pattern repeats every 256 bytes. A
     * truncated or partial download fails assertArrayEquals against these 100,000 bytes.
     */
    private val apk = ByteArray(100_000) { it.toByte() }
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty("update.host", server.url("/").toString().removeSuffix("/"))
        activity = launchMain()
    }

    @After
    fun tearDown() {
        // Clearing the property and stopping the server keeps one test's host and queued responses
        // out of the next test.
        System.clearProperty("update.host")
        server.shutdown()
    }

    /**
     * MockWebServer answers requests in enqueue order, so the update JSON must be queued before
     * any APK response.
     */
    private fun serveUpdate(json: String, code: Int = 200) =
        server.enqueue(MockResponse().setResponseCode(code).setBody(json))

    /**
     * Only lastVersion varies between tests: 2 leads to a dialog, 1 does not. The url is a path on
     * the same mock server.
     */
    private fun update(version: Int) = """{"lastVersion":$version,"forceDiff":1000,"force":false,"url":"/app/mumbi.apk"}"""

    /** Clicks 检查更新 and waits until the answer has been handled. */
    private fun checkFromMenu(): UpdateDialog? {
        // clickMenuItem returns false when the activity does not handle the item, which fails the
        // test here.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_check_update))
        // takeRequest returns null after five seconds without a request, so the !! fails the test
        // if the check never reaches the server.
        assertEquals("/app/release/update/Update.json", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        // Waiting for the dispatcher to go idle makes sure the response has been handled before
        // the dialog is looked up. The cast yields null when no dialog was shown.
        waitUntil { App.holder.getNetwork().getClient()!!.dispatcher.runningCallsCount() == 0 }
        return ShadowDialog.getLatestDialog() as UpdateDialog?
    }

    @Test
    fun newerVersionShowsDialogAndRefuseDownloadsAndInstalls() {
        serveUpdate(update(2))
        server.enqueue(MockResponse().setBody(Buffer().write(apk)))
        val dialog = checkFromMenu()!!
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(R.id.tv_update_version)!!.text.contains("2"))
        // The forceDiff of 1000 from the JSON is saved to prefs as soon as the answer is handled.
        assertEquals(1000L, ConfigPrefs.getForceDiff(activity))
        // A partial file left by an interrupted download is downloaded again, not installed.
        File(AppPaths.apkDir + "/mumbi.apk").apply { parentFile!!.mkdirs(); writeBytes(apk.copyOf(10)) }

        // In this dialog the refuse button is the one that starts the download and install.
        dialog.findViewById<Button>(R.id.btn_update_refuse)!!.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        assertEquals("content", intent.data!!.scheme)
        assertEquals("com.LiPic.Editor.fileProvider", intent.data!!.authority)
        // This is the second queued response, the full APK, fetched from the url given in the
        // JSON.
        assertEquals("/app/mumbi.apk", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        // The complete 100,000 bytes replace the 10-byte partial file written above.
        assertArrayEquals(apk, File(AppPaths.apkDir + "/mumbi.apk").readBytes())
        waitUntil { dialog.progress == 100 }
    }

    @Test
    fun confirmStopsFurtherPrompts() {
        // Starting from false proves that the confirm button is what sets it back to true.
        ConfigPrefs.setShowUpdate(activity, false)
        serveUpdate(update(2))
        val dialog = checkFromMenu()!!
        dialog.findViewById<Button>(R.id.btn_update_confirm)!!.performClick()
        assertTrue(ConfigPrefs.getShowUpdate(activity))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun noDialogForSameVersionServerErrorOrBadBody() {
        // Each checkFromMenu call uses one queued response. A same-version answer, an HTTP 500 and
        // a non-JSON body must each end with no dialog.
        serveUpdate(update(1))
        assertNull(checkFromMenu())
        serveUpdate("oops", 500)
        assertNull(checkFromMenu())
        serveUpdate("<html>not json</html>")
        assertNull(checkFromMenu())
    }

    @Test
    fun missingApkShowsErrorToast() {
        serveUpdate(update(2))
        // The APK request gets a 404, which must end in the error toast rather than an install.
        server.enqueue(MockResponse().setResponseCode(404))
        checkFromMenu()!!.findViewById<Button>(R.id.btn_update_refuse)!!.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast()?.contains("下载更新出错") == true }
    }

    @Test
    fun passiveCheckPromptsOnlyAfterForceDiff() {
        val bean = UpdateBean().apply { lastVersion = 2 }
        ConfigPrefs.setForceDiff(activity, 1000)
        ConfigPrefs.setUseTime(activity, 500)
        // The first argument is false for a passive check. A use time of 500 is below the
        // forceDiff of 1000, so no dialog appears.
        activity.handleUpdateResult(false, bean, null)
        assertNull(ShadowDialog.getLatestDialog())

        // Once the use time of 2000 exceeds 1000, the dialog shows and the use time is reset to 0.
        ConfigPrefs.setUseTime(activity, 2000)
        activity.handleUpdateResult(false, bean, null)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(0L, ConfigPrefs.getUseTime(activity))

        // With force set, the use time of 2000 is left unchanged after handling.
        bean.force = true
        ConfigPrefs.setUseTime(activity, 2000)
        activity.handleUpdateResult(false, bean, null)
        assertEquals(2000L, ConfigPrefs.getUseTime(activity))
    }
}
