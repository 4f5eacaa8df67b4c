/*
 * Carries an image URL and zuid; placeholder and error drawables come only from the four-argument
 * constructor.
 */
package photo

import android.graphics.drawable.Drawable

class PhotoRequest(val imageUrl: String, private val zuid: String) {

    /**
     * Both drawables stay null when the two-argument constructor is used.
     */
    private var placeholderImage: Drawable? = null
    private var errorImage: Drawable? = null

    constructor(
        imageUrl: String,
        zuid: String,
        placeholderImage: Drawable?,
        errorImage: Drawable?
    ) : this(imageUrl, zuid) {
        this.placeholderImage = placeholderImage
        this.errorImage = errorImage
    }
}
