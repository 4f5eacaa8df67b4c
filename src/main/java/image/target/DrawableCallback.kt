/*
 * Image load callbacks with no-op defaults, so implementers override only what they need.
 */
package image.target

import android.graphics.drawable.Drawable

internal interface DrawableCallback {

    fun onStart(placeholder: Drawable?) {}

    fun onError(error: Drawable?) {}

    fun onSuccess(result: Drawable?) {}
}
