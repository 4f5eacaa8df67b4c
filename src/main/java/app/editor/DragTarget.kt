/*
 * Mutable holder that pairs an optional view with x and y coordinates, both starting at 0.
 */
package app.editor

import android.view.View

class DragTarget {
    var view: View? = null
    var x = 0f
    var y = 0f
}
