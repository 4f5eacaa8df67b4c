/*
 * Binds the drawable target to an ImageView by reading and writing its drawable directly. Two
 * targets are equal when they wrap the same view.
 */
package image.target

import android.graphics.drawable.Drawable
import android.widget.ImageView

internal class ImageViewTarget(
    override val view: ImageView
) : DrawableTarget<ImageView>() {

    override var placeholder: Drawable?
        get() = view.drawable
        set(value) {
            view.setImageDrawable(value)
        }

    override fun equals(other: Any?): Boolean {
        return this === other || other is ImageViewTarget && view == other.view
    }

    override fun hashCode(): Int {
        return view.hashCode()
    }
}
