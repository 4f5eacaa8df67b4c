package app.callback

/**
 * No range is enforced on the percentage by this contract.
 */
interface ProgressCallback {

    /**
     * Called to report the current progress percentage.
     */
    fun onProgress(percentage: Int)
}
