/*
 * Holds the update data; any field that is never set keeps its zero, false or empty default.
 */
package velnotor.tianzhilin.mumbi.data.bean

/** Update.json: the newest versionCode, the use time (ms) before a prompt, whether it is forced, the APK's url. */
class UpdateBean {
    var lastVersion: Int = 0
    var forceDiff: Long = 0
    var force: Boolean = false
    var url: String = ""
}
