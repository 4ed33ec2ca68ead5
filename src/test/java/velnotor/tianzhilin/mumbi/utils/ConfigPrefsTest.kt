/*
 * Checks ConfigPrefs against the app's real SharedPreferences. Where the tests care about the
 * stored form, they open the "system_config" and "ad_config" files directly. Robolectric gives
 * each test fresh app data, so every test starts with empty prefs.
 */
package velnotor.tianzhilin.mumbi.utils

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import velnotor.tianzhilin.mumbi.App

@RunWith(RobolectricTestRunner::class)
class ConfigPrefsTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val ads = app.getSharedPreferences("ad_config", Context.MODE_PRIVATE)

    @Test
    fun useTimeIsKeptPerVersion() {
        ConfigPrefs.setUseTime(app, 5000)
        assertEquals(5000L, ConfigPrefs.getUseTime(app))
        val system = app.getSharedPreferences("system_config", Context.MODE_PRIVATE)
        // The key is "use_time" followed by the version code, so each app version counts its use
        // time separately.
        assertEquals(5000L, system.getLong("use_time" + app.getVersionCode(), -1))
    }

    @Test
    fun interAdShowTimeFollowsDayRule() {
        // The first reset writes 0 and the second writes the current time. The third, run right
        // after, leaves the stored time unchanged.
        ConfigPrefs.resetInterAdShowTime(app)
        assertEquals(0L, ads.getLong("last_show_time_inter", -1))
        val before = System.currentTimeMillis()
        ConfigPrefs.resetInterAdShowTime(app)
        val stored = ads.getLong("last_show_time_inter", -1)
        assertTrue(stored >= before)
        ConfigPrefs.resetInterAdShowTime(app)
        assertEquals(stored, ads.getLong("last_show_time_inter", -1))
    }

    @Test
    fun timeSinceLastInterAdForMissingAndZero() {
        // With the key absent the result is close to the current time in millis. With it stored as
        // 0 the result is 0.
        assertTrue(ConfigPrefs.getTimeSinceLastInterAd(app) > System.currentTimeMillis() - 1000)
        ads.edit().putLong("last_show_time_inter", 0).commit()
        assertEquals(0L, ConfigPrefs.getTimeSinceLastInterAd(app))
    }

    @Test
    fun newDayIsReportedOnce() {
        // On fresh prefs the first call reports a new day. A second call on the same day returns
        // false.
        assertTrue(ConfigPrefs.updateLastSavedTimeIfNewDay(app))
        assertFalse(ConfigPrefs.updateLastSavedTimeIfNewDay(app))
    }

    @Test
    fun showUpdateIsTrueUntilSet() {
        assertTrue(ConfigPrefs.getShowUpdate(app))
        ConfigPrefs.setShowUpdate(app, false)
        assertFalse(ConfigPrefs.getShowUpdate(app))
    }
}
