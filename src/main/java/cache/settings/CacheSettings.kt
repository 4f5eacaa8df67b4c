/*
 * Process-wide cache settings shared through the companion instance. All three cache policies are
 * enabled, each read yields a fresh circle transformation, and the bitmap and count state can be
 * replaced.
 */
package cache.settings

import android.graphics.Bitmap
import coil.request.CachePolicy
import transform.CircleTransformation

class CacheSettings {
    private var bitmap: Bitmap? = null
    val memoryCacheMode = CachePolicy.ENABLED
    val diskCacheMode = memoryCacheMode
    val resourceCacheMode = diskCacheMode

    // A new instance on every access
    val options get() = CircleTransformation()
    private var counts = HashMap<String, Int>()

    fun updateBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
    }

    /**
     * Keeps the passed map itself, so later changes by the caller show here.
     */
    fun updateCounts(map: HashMap<String, Int>) {
        counts = map
    }

    companion object {
        val instance = CacheSettings()
    }
}
