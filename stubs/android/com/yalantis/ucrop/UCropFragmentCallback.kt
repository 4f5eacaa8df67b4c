// Stand-in for uCrop 2.2.x's UCropFragmentCallback, which the 2.2.0 release on Maven Central
// lacks; see UCropFragment.kt.
package com.yalantis.ucrop

interface UCropFragmentCallback {
    /** Shows or hides the host's progress while the crop is written. */
    fun loadingProgress(showLoader: Boolean)

    fun onCropFinish(result: UCropFragment.UCropResult)
}
