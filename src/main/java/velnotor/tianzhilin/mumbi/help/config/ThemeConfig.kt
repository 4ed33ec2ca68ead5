/*
 * Decodes the background image that the settings point to. It downsamples by powers of two so that
 * neither side exceeds the screen.
 */
package velnotor.tianzhilin.mumbi.help.config

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import java.io.File

object ThemeConfig {
    /** The background image whose path the settings hold, decoded no larger than the screen; null when unset or unreadable. */
    fun getBgImage(context: Context, screenSize: Point): Bitmap? {
        val path = ConfigStore.prefs(context).getString("bg_image", null) ?: return null
        if (!File(path).canRead()) return null
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // A bounds-only pass: it fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options)
        var sampleSize = 1
        // For example, a 4000 x 3000 image on a 1080 x 1920 screen: 4000/2 = 2000 still exceeds
        // 1080, while 4000/4 = 1000 and 3000/4 = 750 fit, so sampleSize ends at 4.
        while (options.outWidth / sampleSize > screenSize.x || options.outHeight / sampleSize > screenSize.y) {
            sampleSize *= 2
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = sampleSize
        return BitmapFactory.decodeFile(path, options)
    }
}
