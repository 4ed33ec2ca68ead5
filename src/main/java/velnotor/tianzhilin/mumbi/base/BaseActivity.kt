/*
 * Provides a shared base for ViewBinding screens. onCreate applies the theme before the superclass
 * call, then the system bars, content view, background and title bar layout, then the subclass
 * hooks onSetupHook and initData, and last an optional update check. The constructor flags steer
 * those styling steps, and configuration or multi-window changes rerun the title bar and system
 * bar steps. The update path goes from an OkHttp request for an update JSON, through fastjson
 * parsing, to a non-cancelable UpdateDialog on the main thread. That dialog's listener can start
 * an APK download that reports progress into the same dialog and then hands the file to the
 * package installer through a FileProvider URI, with updateDialog and updateBean shared between
 * these callbacks.
 */
package velnotor.tianzhilin.mumbi.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.viewbinding.ViewBinding

import download.DownloadListener
import download.Downloader

import com.alibaba.fastjson.JSON

import velnotor.tianzhilin.mumbi.App
import velnotor.tianzhilin.mumbi.AppPaths
import velnotor.tianzhilin.mumbi.R
import velnotor.tianzhilin.mumbi.constant.AppConst
import velnotor.tianzhilin.mumbi.constant.AppLogger
import velnotor.tianzhilin.mumbi.constant.Theme
import velnotor.tianzhilin.mumbi.data.bean.UpdateBean
import velnotor.tianzhilin.mumbi.help.config.ConfigStore
import velnotor.tianzhilin.mumbi.help.config.ThemeConfig
import velnotor.tianzhilin.mumbi.ui.widget.TitleBar
import velnotor.tianzhilin.mumbi.ui.widget.dialog.BottomDialog
import velnotor.tianzhilin.mumbi.ui.widget.dialog.UpdateDialog
import velnotor.tianzhilin.mumbi.utils.ConfigPrefs
import velnotor.tianzhilin.mumbi.utils.MenuUtils
import velnotor.tianzhilin.mumbi.utils.StatusBarUtils
import velnotor.tianzhilin.mumbi.utils.ThemeUtils
import velnotor.tianzhilin.mumbi.utils.ThreadUtils
import velnotor.tianzhilin.mumbi.utils.enableEdgeToEdge
import velnotor.tianzhilin.mumbi.utils.hideSoftInput
import velnotor.tianzhilin.mumbi.utils.setSystemBarColor
import velnotor.tianzhilin.mumbi.utils.showToast
import theme.ThemeColorUtils
import theme.ThemeHelper

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import java.io.File
import java.io.IOException
import java.io.InputStream

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

abstract class BaseActivity<VB : ViewBinding>(
    private val fullScreen: Boolean = true,
    private val theme: Theme = Theme.Auto,
    private val toolBarTheme: Theme = Theme.Auto,
    private val transparent: Boolean = false,
    private val imageBg: Boolean = true,
) : AppCompatActivity() {

    /**
     * Called from onCreate, and its root view becomes the content view, so its views exist before
     * onSetupHook and initData run.
     */
    abstract fun getBinding(): VB

    /**
     * Runs after the content view, background and onSetupHook are in place, and the startup update
     * check follows it.
     */
    abstract fun initData(savedInstanceState: Bundle?)

    /**
     * Assigned anew by each showUpdateDialog call and read by the download callbacks, which push
     * progress into it; it is null until a dialog has been shown.
     */
    private var updateDialog: UpdateDialog? = null

    /**
     * Holds the last fetched bean whose lastVersion exceeded the installed version code; the
     * dialog's onRefuse path reads it with !! when it starts the download.
     */
    private var updateBean: UpdateBean? = null

    /**
     * Empty by default; runs after the title bar layout and before initData.
     */
    open fun onSetupHook() {

    }

    /**
     * The final onCreateOptionsMenu calls this first and only then applies the toolBarTheme tint,
     * so items added here are tinted too.
     */
    open fun createMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only reached for items other than android.R.id.home, which onOptionsItemSelected consumes by
     * finishing the activity.
     */
    open fun onMenuItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    /**
     * With initActive true the dialog shows at once; with false it passes through the use-time
     * gate in handleUpdateResult. OkHttp runs the callback off the main thread, so the dialog step
     * is posted through ThreadUtils.runOnMainThread.
     */
    open fun checkUpdate(initActive: Boolean) {
        val client = App.holder.getNetwork().getClient()!!
        val url =
            "${AppConst.updateHost}/app/release/update/Update.json"
        val request = Request.Builder()
            .url(url)
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A non-successful status closes the response and ends the check with no
                    // dialog.
                    if (!response.isSuccessful) {
                        response.close()
                        return
                    }
                    var bean: UpdateBean? = null
                    try {
                        // string() reads the whole body; a parse exception ends the check without
                        // touching stored values.
                        bean = JSON.parseObject(response.body!!.string(), UpdateBean::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }

                    bean?.let {
                        // forceDiff is saved even when no newer version exists, so every
                        // successful check refreshes the threshold that handleUpdateResult later
                        // compares against.
                        ConfigPrefs.setForceDiff(App.holder.getApp(), it.forceDiff.toLong())
                        // Example: lastVersion 12 against version code 11 continues to the dialog,
                        // while 11 or lower stops here.
                        if (it.lastVersion > App.holder.getApp()!!.getVersionCode()) {
                            updateBean = it
                            ThreadUtils.runOnMainThread {
                                // onConfirm stores the show-update flag, which makes
                                // checkUpdateIfOpen skip later startup checks, and dismisses;
                                // onRefuse starts downloading updateBean's url.
                                handleUpdateResult(
                                    initActive,
                                    bean,
                                    object : UpdateDialog.UpdateDialogListener {
                                        override fun onConfirm(dialog: Dialog) {
                                            ConfigPrefs.setShowUpdate(
                                                this@BaseActivity,
                                                true
                                            )
                                            dialog.dismiss()
                                        }

                                        override fun onRefuse(dialog: Dialog?) {
                                            downloadUpdateFromInfo(updateBean!!)
                                        }
                                    })
                            }
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun downloadApk(apkUrl: String) {
        // The name keeps the leading slash: for ".../files/app.apk" it is "/app.apk", which
        // getApkPath appends directly to the apk directory.
        val apkName = apkUrl.substring(apkUrl.lastIndexOf("/"))
        val apkPath = getApkPath(apkName)
        val apkFile = File(apkPath)
        // A previous file at the same path is removed before the download writes there, and mkdirs
        // creates the directory on first use.
        if (apkFile.exists()) {//删除之前下载的文件
            apkFile.delete()
        }
        apkFile.parentFile?.mkdirs()

        Downloader(
            AppConst.updateHost,
            object : DownloadListener {
                override fun onTotalSize(totalSize: Long) {

                }

                // Progress reaches the dialog only while it is showing, and the dialog is updated
                // on the main thread.
                override fun onProgress(progress: Int) {
                    if (updateDialog != null && updateDialog!!.isShowing) {
                        ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadAction {
                            override fun run() {
                                updateDialog!!.progress = progress
                                updateDialog!!.showProgress()
                            }
                        })
                    }
                }

                // The failure text is shown through the application context from App.holder rather
                // than this activity.
                override fun onFail(error: String?) {
                    ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadAction {
                        override fun run() {
                            Toast.makeText(
                                App.holder.getApp(),
                                error,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
                }
            }).download(apkUrl, apkFile, object : Observer<InputStream> {
            override fun onSubscribe(d: Disposable) {

            }

            // The stream is not read here; its arrival is taken as the end of the download, so the
            // progress bar is hidden and apkFile goes to installApk.
            override fun onNext(inputStream: InputStream) {
                if (updateDialog != null) {
                    ThreadUtils.runOnMainThread {
                        updateDialog!!.hideProgress()
                    }
                }
                installApk(apkFile)
            }

            // Download errors are posted to the main looper as a toast that carries the exception
            // message.
            override fun onError(e: Throwable) {
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(
                        App.holder.getApp(),
                        """
                        下载更新出错
                        ${e.message}
                        """.trimIndent(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * Defaults to false, so only subclasses that override it trigger the network check at startup.
     */
    open fun isUpdateCheckEnabled(): Boolean {
        return false
    }

    /**
     * setTheme inside applyTheme must come before super.onCreate and inflation to take effect;
     * applyBackground runs after setContentView because it replaces the decor view background.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(window.decorView)

        applyTheme()
        super.onCreate(savedInstanceState)

        applySystemBars()
        setContentView(getBinding().root)
        applyBackground()

        // Layouts without R.id.title_bar get null here and skip the layout update.
        findViewById<TitleBar?>(R.id.title_bar)?.updateLayout(isInMultiWindowMode, fullScreen)
        onSetupHook()
        initData(savedInstanceState)
        checkUpdateIfOpen(isUpdateCheckEnabled())
    }

    /**
     * Declared final so that subclasses customise the menu through createMenu while the theme tint
     * is still always applied.
     */
    override final fun onCreateOptionsMenu(menu: Menu): Boolean {
        val result = createMenu(menu)
        MenuUtils.setMenuTheme(menu, this, toolBarTheme)
        return result
    }

    override final fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            supportFinishAfterTransition()
            return true
        }
        return onMenuItemSelected(item)
    }

    /**
     * Recolours the icons each time a menu opens, then keeps the default behaviour.
     */
    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        MenuUtils.setMenuIconColor(menu, this)
        return super.onMenuOpened(featureId, menu)
    }

    /**
     * For a view whose name is in backgroundViewNames, its parent's parent gets the theme colour
     * when that view is a FrameLayout; inflation itself is left to the superclass.
     */
    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        if (name in AppConst.backgroundViewNames) {
            if (parent?.parent is FrameLayout) {
                (parent?.parent as View).setBackgroundColor(
                    ThemeColorUtils.getThemeColor(this)
                )
            }
        }
        return super.onCreateView(parent, name, context, attrs)
    }

    /**
     * checkUpdate(true) runs only when open is true and the stored show-update flag is still
     * false.
     */
    fun checkUpdateIfOpen(open: Boolean) {
        if (open) {
            if (!ConfigPrefs.getShowUpdate(this)) {
                checkUpdate(true)
            }
        }
    }

    /**
     * The bitmap is sized from the screen size; OutOfMemoryError is caught separately because it
     * is an Error, not an Exception. A null bitmap keeps the theme's background.
     */
    open fun applyBackground() {
        if (imageBg) {
            try {
                val bg = ThemeConfig.getBgImage(this, StatusBarUtils.getScreenSize(windowManager))
                if (bg != null) {

                    window.decorView.background = BitmapDrawable(
                        resources, bg
                    )
                }
            } catch (e: OutOfMemoryError) {
                showToast(this, "背景图片太大,内存溢出")
            } catch (e: Exception) {
                AppLogger.log(
                    "加载背景出错\n${e.localizedMessage}", e
                )
            }
        }
    }

    /**
     * Hides the keyboard from the focused view before the window goes away.
     */
    override fun finish() {
        currentFocus?.run { hideSoftInput(this) }
        super.finish()
    }

    /**
     * System bars are hidden only when fullScreen is set and the activity is not in multi-window
     * mode. A Dark or Light toolBarTheme then overrides the icon style chosen from ConfigStore,
     * while Auto keeps it. applyStatusBarColor runs last, so its colour is the one that remains.
     */
    open fun applySystemBars() {
        if (fullScreen && !isInMultiWindow()) {
            StatusBarUtils.hideSystemBars(this)
        }
        val isDarkBar = ConfigStore.isLightStatusBar()
        StatusBarUtils.setStatusBar(
            this, ThemeHelper.ThemeDisplayHelper.getStatusBarColor(
                this, isDarkBar
            ), isDarkBar, fullScreen
        )
        when (toolBarTheme) {
            Theme.Dark -> {
                StatusBarUtils.setLightStatusBar(this, false)
            }

            Theme.Light -> {
                StatusBarUtils.setLightStatusBar(this, true)
            }

            else -> {}
        }

        applyStatusBarColor()
    }

    open fun applyStatusBarColor() {
        // With the system status bar setting the base colour is used as is; otherwise it first
        // passes through adjustColor.
        if (ConfigStore.isSystemStatusBar()) {
            StatusBarUtils.setStatusBarColor(
                this,
                ThemeHelper.ThemeDisplayHelper.getBaseColor(this)
            )
        } else {
            StatusBarUtils.setStatusBarColor(
                this,
                ThemeUtils.ThemeModeHelper.adjustColor(
                    ThemeHelper.ThemeDisplayHelper.getBaseColor(
                        this
                    )
                )
            )
        }
    }

    open fun applyTheme() {
        // Transparent only sets its style. Dark and Light force their style, and any other value
        // picks Light or Dark from the stored theme mode. Every branch except Transparent also
        // colours the system bars with the theme colour.
        when (theme) {
            Theme.Transparent -> setTheme(R.style.AppTheme_Transparent)
            Theme.Dark -> {
                setTheme(R.style.AppTheme_Dark)
                window.decorView.setSystemBarColor(
                    ThemeColorUtils.getThemeColor(this)
                )
            }

            Theme.Light -> {
                setTheme(R.style.AppTheme_Light)
                window.decorView.setSystemBarColor(
                    ThemeColorUtils.getThemeColor(this)
                )

            }

            else -> {
                if (ThemeUtils.ThemeModeHelper.isLightMode(ThemeColorUtils.getThemeMode(this))) setTheme(R.style.AppTheme_Light) else setTheme(
                    R.style.AppTheme_Dark
                )
                window.decorView.setSystemBarColor(
                    ThemeColorUtils.getThemeColor(this)
                )
            }
        }
    }


    /**
     * Does nothing when the file is missing. The FileProvider content URI plus the read grant lets
     * the installer open a file in app storage, and the authority string has to match a provider
     * the app declares.
     */
    open fun installApk(apkFile: File) {
        if (!apkFile.exists()) {
            return
        }
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW

        val apkUri =
            FileProvider.getUriForFile(this, "com.LiPic.Editor.fileProvider", apkFile)
        //添加这一句表示对目标应用临时授权该Uri所代表的文件
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive")

        try {
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Each call replaces updateDialog. Outside taps and cancel are disabled, and the key listener
     * returns true for the first back press, so back does not close the dialog.
     */
    private fun showUpdateDialog(
        updateInfo: UpdateBean?,
        clickBottomListener: UpdateDialog.UpdateDialogListener?
    ) {
        updateDialog = UpdateDialog(this, updateInfo)
        updateDialog!!.setCancelable(false)
        updateDialog!!.setCanceledOnTouchOutside(false)
        updateDialog!!.setOnKeyListener { dialog, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0

        }
        updateDialog!!.setClickListener(clickBottomListener)
        updateDialog!!.show()
    }

    /**
     * Plain concatenation with no separator added; this relies on apkName starting with "/" as
     * downloadApk builds it.
     */
    open fun getApkPath(apkName: String): String {
        return AppPaths.apkDir + apkName
    }

    /**
     * initActive true shows the dialog at once. Otherwise it shows only when the stored use time
     * exceeds forceDiff. Example: forceDiff 5 and use time 7 show the dialog, and for a non-forced
     * update the use time resets to 0, so the next prompt waits until it passes 5 again. A forced
     * update keeps the count and prompts on every such check.
     */
    open fun handleUpdateResult(
        initActive: Boolean,
        updateBean: UpdateBean?,
        clickBottomListener: UpdateDialog.UpdateDialogListener?
    ) {
        if (initActive) {
            showUpdateDialog(updateBean, clickBottomListener)
        } else {
            val definePeriod = ConfigPrefs.getForceDiff(App.holder.getApp())
            val saveUseTime = ConfigPrefs.getUseTime(App.holder.getApp())

            if (saveUseTime > definePeriod) {
                showUpdateDialog(updateBean, clickBottomListener)
                if (!updateBean!!.force) {
                    ConfigPrefs.setUseTime(App.holder.getApp(), 0)
                }
            }
        }
    }


    private fun downloadUpdateFromInfo(updateInfo: UpdateBean) {
        downloadApk(updateInfo.url)
    }

    /**
     * Builds a new BottomDialog on each call and dims the activity behind it to 0.3; window!!
     * expects the dialog to have a window before show.
     */
    open fun showAgreementDialog(
        title: String?,
        agreeTitle: String?,
        refuseTitle: String?,
        showClose: Boolean,
        clickBottomListener: BottomDialog.BottomDialogListener?
    ) {
        val dialog =
            BottomDialog(this, false, title, agreeTitle, refuseTitle, showClose)
        dialog.setClickListener(clickBottomListener)
        dialog.apply {
            window!!.apply {
                setDimAmount(0.3f)
            }
        }.show()
    }

    /**
     * Rotation or other configuration changes can change the bar insets, so the title bar layout
     * and system bars are reapplied.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        findViewById<TitleBar?>(R.id.title_bar)?.updateLayout(isInMultiWindow(), fullScreen)
        applySystemBars()
    }

    /**
     * Every resource lookup of this activity goes through the wrapped context returned by
     * LocaleContextHelperInstance.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextHelperInstance.wrapContext(newBase))
    }

    /**
     * Entering or leaving multi-window changes whether applySystemBars hides the bars, so both
     * steps run again here.
     */
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        findViewById<TitleBar?>(R.id.title_bar)?.updateLayout(isInMultiWindowMode, fullScreen)
        applySystemBars()
    }

    fun isFullScreen(): Boolean = fullScreen

    fun isInMultiWindow(): Boolean = isInMultiWindowMode

}
