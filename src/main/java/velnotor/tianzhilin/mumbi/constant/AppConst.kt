/*
 * Holds app-wide constants: the class names of options-menu item views, and the update server
 * base, which a system property can override.
 */
package velnotor.tianzhilin.mumbi.constant

object AppConst {
    /** The views of the options-menu popup; BaseActivity colours their frame with the theme colour. */
    val backgroundViewNames = arrayOf(
        "androidx.appcompat.view.menu.ListMenuItemView",
        "com.android.internal.view.menu.ListMenuItemView"
    )

    /** The update server; the system property update.host points a run or a test elsewhere. */
    val updateHost: String
        get() = System.getProperty("update.host") ?: "https://updates.example"
}
