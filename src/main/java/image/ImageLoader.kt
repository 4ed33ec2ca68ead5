/*
 * Starts a Glide request for a cover path, tied to the given context; callers add the rest and
 * start it.
 */
package image

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/** Loads a cover (url, file or file:///android_asset/ path) with Glide; the caller adds placeholder, error and target. */
object ImageLoader {
    fun load(context: Context, path: String?): RequestBuilder<Drawable> = Glide.with(context).load(path)
}
