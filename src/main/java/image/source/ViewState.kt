/*
 * Serializable snapshot of scale, center and orientation; center is kept as two floats, and each
 * get returns a new PointF.
 */
package image.source

import android.graphics.PointF
import java.io.Serializable

internal class ViewState(
    val scale: Float,
    center: PointF,
    val orientation: Int
) : Serializable {
    private val centerX: Float = center.x
    private val centerY: Float = center.y

    val center: PointF
        get() = PointF(centerX, centerY)
}
