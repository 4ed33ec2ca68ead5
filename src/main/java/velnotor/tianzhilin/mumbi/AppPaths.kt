/*
 * Gives the folder under the app's private files where downloaded APKs go.
 */
package velnotor.tianzhilin.mumbi

import java.io.File

object AppPaths {
    /** Downloaded APKs, inside the app's own files (shared through the FileProvider's "apk/" path). */
    val apkDir: String
        get() = File(App.instance.filesDir, "apk").absolutePath
}
