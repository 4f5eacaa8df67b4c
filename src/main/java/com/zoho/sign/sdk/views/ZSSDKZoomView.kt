/*
 * Pinch zoom for a frame layout. A scale gesture detector reads the touch stream and folds each
 * gesture step into the zoom factor. That factor and the gesture's focus point are then applied to
 * every child as scale and pivot.
 */
package com.zoho.sign.sdk.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout

/**
 * Holds a page and lets the user pinch to zoom it between 1x and [maxZoom]; [zoom] is the
 * current factor applied to the children.
 */
class ZSSDKZoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Upper bound used when clamping in onScale; a new value only affects the next scale step, not
     * the current zoom.
     */
    var maxZoom = 3f

    var zoom = 1f
        private set

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Compounds each step's factor with the running zoom and clamps it to 1..maxZoom, so
            // the content never shrinks below its laid-out size. With zoom 2.5, a factor of 1.4
            // gives 3.5, which is clamped to 3.
            zoom = (zoom * detector.scaleFactor).coerceIn(1f, maxZoom)
            for (i in 0 until childCount) {
                getChildAt(i).apply {
                    // The gesture focus is in this layout's coordinates; subtracting the child's
                    // left and top makes the pivot relative to the child, so zoom grows around the
                    // fingers.
                    pivotX = detector.focusX - left
                    pivotY = detector.focusY - top
                    scaleX = zoom
                    scaleY = zoom
                }
            }
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // Claiming ACTION_DOWN keeps later events of the gesture coming to this view, which the
        // detector needs to see a second pointer.
        return scaleDetector.isInProgress || super.onTouchEvent(event) || event.actionMasked == MotionEvent.ACTION_DOWN
    }
}
