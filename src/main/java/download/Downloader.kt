/*
 * Streams a URL's body into a file on an Rx IO thread, then gives the caller's observer a fresh
 * input stream over the finished file. Along the way the listener hears the total size and each
 * whole-percent step. Any exception in the request, the copy or the file handling ends the stream
 * with an error. That error first reaches listener.onFail with its message and then the observer.
 * With no observeOn, every listener and observer call runs on that IO thread.
 */
package download

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import velnotor.tianzhilin.mumbi.App
import java.io.File
import java.io.IOException
import java.io.InputStream

/** Downloads a url (relative ones against baseUrl) into a file off the main thread, reporting size and progress. */
class Downloader(private val baseUrl: String, private val listener: DownloadListener) {

    fun download(url: String, file: File, observer: Observer<InputStream>) {
        Observable.create<InputStream> { emitter ->
            val request = Request.Builder().url(baseUrl.toHttpUrl().resolve(url)!!).build()
            App.holder.getNetwork().getClient()!!.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                val body = response.body!!
                // Gives -1 when the server sends no length, and then the total > 0 check below
                // never reports progress.
                val total = body.contentLength()
                listener.onTotalSize(total)
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var written = 0L
                        var percent = -1
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            written += read
                            // Reports only when the whole percent changes. For example, with a
                            // total of 200000 bytes, 8192-byte reads give 4, then 8, then 12.
                            if (total > 0 && (written * 100 / total).toInt() != percent) {
                                percent = (written * 100 / total).toInt()
                                listener.onProgress(percent)
                            }
                        }
                    }
                }
            }
            // Emitted only after the response and both streams are closed, so the observer reads a
            // complete file; the observer owns this new stream.
            emitter.onNext(file.inputStream())
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .doOnError { listener.onFail(it.message) }
            .subscribe(observer)
    }
}
