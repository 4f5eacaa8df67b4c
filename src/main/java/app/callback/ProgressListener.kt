package app.callback

/**
 * Like ProgressCallback, but also carries the uploadId that the progress belongs to.
 */
interface ProgressListener {

    /**
     * Called to report download progress.
     */
    fun downloadProgress(percentage: Int, uploadId: String)
}
