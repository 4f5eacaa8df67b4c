/*
 * Draws RIPPLE_COUNT filled circles behind its children. One repeating ValueAnimator drives them:
 * its value from 0 to 1 is stored in progress, and every frame invalidates the view.
 * startRippleAnimation and stopRippleAnimation own the animator. onDraw paints nothing while the
 * animator is null, and detaching from the window stops it so it does not outlive the view.
 */
package com.zoho.sign.zohosign.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.google.android.material.color.MaterialColors
import kotlin.math.min

/**
 * A container that draws rings growing from its centre and fading out, over and over, while the
 * ripple animation runs.
 */
class ZSContinuousRippleBackground @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val ripplePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = MaterialColors.getColor(this@ZSContinuousRippleBackground, androidx.appcompat.R.attr.colorPrimary, Color.GRAY)
    }
    private var animator: ValueAnimator? = null
    private var progress = 0f

    init {
        // A FrameLayout skips onDraw by default, so without this the rings would never be painted.
        setWillNotDraw(false)
    }

    val isRippleAnimationRunning: Boolean
        get() = animator?.isRunning == true

    fun startRippleAnimation() {
        if (isRippleAnimationRunning) return
        // One cycle lasts RIPPLE_DURATION_MS and repeats until cancelled; linear timing keeps the
        // rings evenly spaced in time.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = RIPPLE_DURATION_MS
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stopRippleAnimation() {
        animator?.cancel()
        animator = null
        progress = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // After a stop the animator is null, so the invalidate in stopRippleAnimation leaves a
        // blank background.
        if (animator == null) return
        // Half the shorter side, so the largest ring just reaches the nearer pair of edges.
        val maxRadius = min(width, height) / 2f
        for (ring in 0 until RIPPLE_COUNT) {
            // The rings are spread evenly over one cycle; each grows and fades as it goes.
            val fraction = (progress + ring.toFloat() / RIPPLE_COUNT) % 1f
            // Worked example: at progress 0.5 the three rings get fractions 0.5, 0.833 and 0.167,
            // so their alphas are 48, 16 and 80, and each radius is that fraction of maxRadius.
            ripplePaint.alpha = ((1f - fraction) * MAX_ALPHA).toInt()
            canvas.drawCircle(width / 2f, height / 2f, maxRadius * fraction, ripplePaint)
        }
    }

    override fun onDetachedFromWindow() {
        stopRippleAnimation()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val RIPPLE_COUNT = 3
        const val RIPPLE_DURATION_MS = 3000L
        const val MAX_ALPHA = 96f
    }
}
