/*
 * Receives a download's total byte size, its percent progress and any failure message.
 */
package download

interface DownloadListener {
    fun onTotalSize(totalSize: Long)

    /** The percentage written, 0 to 100. */
    fun onProgress(progress: Int)

    fun onFail(error: String?)
}
