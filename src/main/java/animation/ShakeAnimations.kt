package animation

import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation

/**
 * The horizontal shake played on a PIN field after a wrong entry.
 */
object ShakeAnimations {

    fun createShakeAnimation(): Animation =
        TranslateAnimation(0f, 10f, 0f, 0f).apply {
            duration = 500
            interpolator = CycleInterpolator(5f)
        }
}
