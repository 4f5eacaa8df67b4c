package app.transition

import android.graphics.drawable.Drawable
import image.target.DrawableCallback

/** An image target that can also hold a placeholder. */
internal interface ImageTarget : DrawableCallback {

    /**
     * CrossfadeTransition passes this with the result's drawable in its CrossfadeDrawable.
     */
    val placeholder: Drawable?
}
