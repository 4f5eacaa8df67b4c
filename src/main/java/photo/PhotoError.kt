/*
 * Names photo failures, each with a fixed description and a cause that setCause replaces.
 */
package photo

enum class PhotoError(private var description: String) {
    PHOTO_FETCH_FAILED("Photo fetch failed"),
    PERMISSION_FAILED_FOR_CAMERA("Permission needed to access camera"),
    PERMISSION_FAILED_FOR_STORAGE("Permission needed to access gallery"),
    PHOTO_URL_FAILED("Required image url is null"),
    PHOTO_UNSELECTED("Photo not selected");

    /**
     * Shared by every use of an entry, so it holds only the last cause set.
     */
    private var cause: Throwable = Exception("No Exception")

    fun setCause(trace: Throwable) {
        this.cause = trace
    }


}
