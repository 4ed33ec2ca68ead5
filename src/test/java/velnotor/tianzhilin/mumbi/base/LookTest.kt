/*
 * Robolectric tests of the app's look and settings. Each test writes a key into the shared
 * system_config preferences, then launches a fresh MainActivity. It then checks the result: the
 * theme, the window background, the title bar padding, the agreement dialog or the locale. Because
 * every check uses a new launch, each one reflects the values stored just before it.
 */
package velnotor.tianzhilin.mumbi.base

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Button
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import velnotor.tianzhilin.mumbi.App
import velnotor.tianzhilin.mumbi.R
import velnotor.tianzhilin.mumbi.help.config.ConfigStore
import velnotor.tianzhilin.mumbi.launchMain
import velnotor.tianzhilin.mumbi.ui.widget.TitleBar
import velnotor.tianzhilin.mumbi.ui.widget.dialog.BottomDialog
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LookTest {
    private val app = RuntimeEnvironment.getApplication() as App

    /**
     * commit writes synchronously, unlike apply, so the launch that follows already sees the
     * value.
     */
    private fun store(key: String, value: String) = ConfigStore.prefs(app).edit().putString(key, value).commit()

    @Test
    fun autoThemeFollowsStoredMode() {
        store("theme_mode", "Dark")
        // getThemeResId is called by reflection on a new activity, which read the stored mode
        // during its own launch.
        assertEquals(R.style.AppTheme_Dark, ReflectionHelpers.callInstanceMethod<Int>(launchMain(), "getThemeResId"))
        store("theme_mode", "Light")
        assertEquals(R.style.AppTheme_Light, ReflectionHelpers.callInstanceMethod<Int>(launchMain(), "getThemeResId"))
    }

    @Test
    fun storedBackgroundImageIsPutOnTheWindow() {
        val file = File(app.filesDir, "bg.png")
        // Writes a real PNG to disk, so the stored path names a readable, decodable image.
        file.outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        store("bg_image", file.path)
        assertTrue(launchMain().window.decorView.background is BitmapDrawable)

        // Points at a file that was never written, so there is no image to read and the background
        // must not be a bitmap.
        store("bg_image", File(app.filesDir, "none.png").path)
        assertFalse(launchMain().window.decorView.background is BitmapDrawable)
    }

    @Test
    fun titleBarMakesRoomForStatusBarOnlyInFullScreen() {
        val bar = launchMain().findViewById<TitleBar>(R.id.title_bar)!!
        // The bar carries top padding right after launch; the two calls below show that each other
        // case resets it to 0.
        assertNotEquals(0, bar.paddingTop)
        // Multi-window wins over full screen, so there is no padding.
        bar.updateLayout(true, true)
        assertEquals(0, bar.paddingTop)
        bar.updateLayout(false, false)
        assertEquals(0, bar.paddingTop)
    }

    @Test
    fun agreementDialogShowsItsTextsAndReachesListener() {
        val clicks = mutableListOf<String>()
        val listener = object : BottomDialog.BottomDialogListener {
            override fun onAgree(dialog: Dialog) { clicks += "agree" }
            override fun onRefuse(dialog: Dialog) { clicks += "refuse" }
        }
        val activity = launchMain()
        // The fourth argument controls the close view: false here, true in the second call.
        activity.showAgreementDialog("用户协议", "同意", "不同意", false, listener)
        var dialog = ShadowDialog.getLatestDialog()
        assertEquals("用户协议", dialog.findViewById<TextView>(R.id.tv_bottom_title)!!.text.toString())
        // Each label is checked and then clicked; agree does not close the dialog, so refuse can
        // still be clicked afterwards.
        dialog.findViewById<Button>(R.id.btn_bottom_agree)!!.apply { assertEquals("同意", text.toString()) }.performClick()
        dialog.findViewById<Button>(R.id.btn_bottom_refuse)!!.apply { assertEquals("不同意", text.toString()) }.performClick()
        // The listener sees the clicks in the order they were performed.
        assertEquals(listOf("agree", "refuse"), clicks)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.iv_bottom_close)!!.visibility)

        activity.showAgreementDialog("用户协议", "同意", "不同意", true, listener)
        // getLatestDialog now returns the second dialog, the one whose close view is shown.
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.iv_bottom_close)!!.performClick()
        // The close view's handler calls dismiss, so the dialog is no longer showing.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun storedLocaleIsApplied() {
        store("language", "zh-CN")
        // forLanguageTag turns zh-CN into language zh and country CN, which equals
        // Locale.SIMPLIFIED_CHINESE, and the activity's resources list it first.
        assertEquals(Locale.SIMPLIFIED_CHINESE, launchMain().resources.configuration.locales[0])
    }
}
