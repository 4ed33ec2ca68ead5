/*
 * Small text helpers: a null-or-blank check and an HTML-to-plain-text conversion.
 */
package velnotor.tianzhilin.mumbi.help.other

import android.text.Html

object StringUtils {
    /** Null, or blank after trim. */
    @JvmStatic
    fun isTrimEmpty(text: String?): Boolean = text == null || text.trim().isEmpty()

    /** HTML text to plain text: tags dropped, line breaks kept, entities decoded. */
    @JvmStatic
    fun formatHtml(html: String?): String {
        if (html == null) return ""
        // Newlines become <br> first, because HTML parsing would otherwise fold them into spaces.
        return Html.fromHtml(html.replace("\n", "<br>"), Html.FROM_HTML_MODE_COMPACT).toString()
    }
}
