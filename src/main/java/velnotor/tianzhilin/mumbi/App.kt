/*
 * Sets a static instance of the Application in onCreate, and keeps a static Holder that lazily
 * creates one OkHttp client shared by every caller.
 */
package velnotor.tianzhilin.mumbi

import android.app.Application
import okhttp3.OkHttpClient

class App : Application() {

    /** ConfigPrefs' use_time key suffix: each installed version counts its own use time. */
    val timeKeySuffix: String
        get() = getVersionCode().toString()

    fun getVersionCode(): Long = packageManager.getPackageInfo(packageName, 0).longVersionCode

    override fun onCreate() {
        super.onCreate()
        // Anything reading the lateinit instance before this line throws.
        instance = this
    }

    class Holder {
        private val okHttpClient by lazy { OkHttpClient() }

        fun getApp(): App? = instance

        /**
         * Returns the holder itself, so getNetwork().getClient() always reaches the same lazily
         * built client.
         */
        fun getNetwork(): Holder = this

        fun getClient(): OkHttpClient? = okHttpClient
    }

    companion object {
        lateinit var instance: App

        val holder = Holder()
    }
}
