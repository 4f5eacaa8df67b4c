/*
 * View helpers for hiding, showing, tinting and deferring work until layout. fadeOut and
 * collapseWidth both leave the view GONE, restore the property they animated, and then run the
 * optional endAction.
 */
package com.zoho.sign.zohosign.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

fun View.fadeOut(
    duration: Long = 200,
    endAction: (() -> Unit)? = null
) {
    animate()
        .alpha(0f)
        .setDuration(duration)
        .withEndAction {
            this.finishFadeOut(endAction)
        }
}

private fun View.finishFadeOut(
    endAction: (() -> Unit)?
) {
    visibility = View.GONE
    // Alpha is reset after hiding so that a later show() displays the view fully opaque.
    alpha = 1f
    endAction?.invoke()
}

fun View.runWhenLaidOut(action: () -> Unit) {
    // A view already laid out with no pending layout has valid sizes now, while any other view
    // waits for its next layout pass. In both cases the action is posted to the view's message
    // queue rather than run inline.
    if (isLaidOut && !isLayoutRequested) {
        post(ActionRunnable(action))
    } else {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int,
                right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int,
                oldRight: Int, oldBottom: Int
            ) {
                // Removing itself first makes the listener fire once, so later layout changes do
                // not run the action again.
                v.removeOnLayoutChangeListener(this)
                v.post(ActionRunnable(action))
            }
        })
    }
}

fun ImageView.setTint(color: Int) {
    ImageViewCompat.setImageTintList(
        this,
        ColorStateList.valueOf(color)
    )
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.collapseWidth(
    duration: Long = 200,
    endAction: (() -> Unit)? = null
) {

    val initialWidth = width
    // A width of zero or less cannot be animated, so the end state is applied at once.
    if (initialWidth <= 0) {
        visibility = View.GONE
        endAction?.invoke()
        return
    }

    ValueAnimator.ofInt(initialWidth, 0).apply {
        this.duration = duration

        addUpdateListener {
            val value = it.animatedValue as Int
            updateWidth(value)
        }

        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE

                // The layout width is set back to the pixel width captured at the start, e.g. 120,
                // and layoutParams is reassigned so the change takes effect.
                layoutParams.width = initialWidth
                layoutParams = layoutParams
                endAction?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

    }.start()
}


private inline fun View.updateWidth(width: Int) {
    layoutParams = layoutParams.apply {
        this.width = width
    }
    requestLayout()
}
