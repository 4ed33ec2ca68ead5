/*
 * Wraps a context so that its resources use the language stored in the settings. The base context
 * itself is left unchanged.
 */
package velnotor.tianzhilin.mumbi.base

import android.content.Context
import android.content.res.Configuration
import velnotor.tianzhilin.mumbi.help.config.ConfigStore
import java.util.Locale

object LocaleContextHelperInstance {
    /** The context with the locale stored in the settings (a language tag); none stored, the context as it is. */
    fun wrapContext(context: Context): Context {
        val tag = ConfigStore.prefs(context).getString("language", null) ?: return context
        // Works on a copy, so the original context's configuration is untouched and only the
        // returned context carries the new locale.
        val config = Configuration(context.resources.configuration)
        config.setLocale(Locale.forLanguageTag(tag))
        return context.createConfigurationContext(config)
    }
}
