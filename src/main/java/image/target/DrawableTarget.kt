/*
 * Shows load results in a view and keeps an animatable drawable running only while the lifecycle
 * is started. Load callbacks go through replaceDrawable, which stops the old animation, swaps the
 * drawable and re-syncs. Lifecycle callbacks set isStarted and then re-sync.
 */
package image.target

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.transition.ImageTarget

internal abstract class DrawableTarget<out T : View> : ViewTarget<T>, ImageTarget, DefaultLifecycleObserver {

    /**
     * Stays false until the owner reports onStart, so a drawable set earlier is kept stopped.
     */
    private var isStarted = false

    override fun onStart(owner: LifecycleOwner) {
        isStarted = true
        syncAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        isStarted = false
        syncAnimation()
    }

    override fun onStart(placeholder: Drawable?) {
        replaceDrawable(placeholder)
    }

    override fun onError(error: Drawable?) {
        replaceDrawable(error)
    }

    override fun onSuccess(result: Drawable?) {
        replaceDrawable(result)
    }

    protected fun syncAnimation() {
        val drawable = placeholder as? Animatable ?: return
        if (isStarted) {
            drawable.start()
        } else {
            drawable.stop()
        }
    }

    protected fun replaceDrawable(drawable: Drawable?) {
        (placeholder as? Animatable)?.stop()
        placeholder = drawable
        syncAnimation()
    }

    abstract override var placeholder: Drawable?
}
