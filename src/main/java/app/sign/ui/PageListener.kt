/*
 * Callbacks from PageAdapter for a confirmed single tap, the first page being instantiated, a
 * failed page bind, and a page path about to be loaded.
 */
package app.sign.ui

import android.view.MotionEvent

interface PageListener {
    fun onSingleTap(e: MotionEvent)
    fun onPagesLoaded()
    fun onImageLoadFailed()
    fun onImageLoaded(path: String, isFromAdapter: Boolean)
}
