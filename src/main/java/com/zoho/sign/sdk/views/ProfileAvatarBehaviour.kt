/*
 * Shrinks a FrameLayout and slides it toward the corner as an AppBarLayout collapses, inside a
 * CoordinatorLayout. The expanded size, collapsed size and minimum margin are read once at
 * construction. On the first dependency change, the child's starting position and height and the
 * app bar's height are recorded and turned into ranges. Every later change maps the app bar's
 * visible bottom onto a 0 to 100 percentage and applies it to those ranges.
 */
package com.zoho.sign.sdk.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import resources.DimensionIds
import resources.StyleableAttrs

import com.google.android.material.appbar.AppBarLayout

import com.zoho.sign.sdk.extension.dpToPixels

//region profile avatar behaviour
// Perform actions on the change of dependency (app bar layout) property
class ProfileAvatarBehaviour(private val context : Context?, attrs: AttributeSet?) : CoordinatorLayout.Behavior<FrameLayout>(context,attrs) {
    private var initialized = false
    private var initialX = 0f
    private var initialY = 0f
    private var initialHeight = 0f
    private var dependencyHeight = 0f
    private var scrollRange = 0f
    private var sizeRange = 0f
    private var translationXRange = 0f
    private var translationYRange = 0f
    private var isFirstUpdate : Boolean = false
    private var expandedSize : Float = 0f
    private var collapsedSize : Float = 0f
    private var halfSizeDiff : Float = 0f
    private var minMargin : Float = 0f
    /**
     * A null context leaves every size and the margin at 0.
     */
    init {
        isFirstUpdate = true
        val a = context?.obtainStyledAttributes(attrs, StyleableAttrs.profileAvatarBehaviour)
        expandedSize = resolveDimension(DimensionIds.expandedSize) ?: 0f
        collapsedSize = resolveDimension(DimensionIds.collapsedSize) ?: 0f
        halfSizeDiff = (expandedSize - collapsedSize) / 2
        minMargin = a?.getDimension(StyleableAttrs.profileAvatarBehaviourMinMargin, 0f) ?: 0f
        a?.recycle()
    }
  /**
   * Follows a value that points at a theme attribute through the current theme; otherwise reads
   * the dimension directly.
   */
  private fun resolveDimension(id: Int): Float? {
        val outValue = TypedValue()
        context?.resources?.getValue(id, outValue, true)
        if (outValue.type == TypedValue.TYPE_ATTRIBUTE) {
            val a: TypedArray? = context?.theme?.obtainStyledAttributes(intArrayOf(outValue.data))
            val dimension = a?.getDimension(0, 0f)
            a?.recycle()
            return dimension
        }
        return context?.resources?.getDimension(id)
    }
    /**
     * Child geometry is recorded once, before any scrolling moves it; the ranges are built only on
     * the first update and then stay fixed.
     */
    private fun captureInitialValues(child: FrameLayout, dependency: View) {
        if (!initialized) {
            initialized = true
            initialX = child.x
            initialY = child.y
            initialHeight = child.height.toFloat()
        }
        if (isFirstUpdate) {
            dependencyHeight = dependency.height.toFloat()
            scrollRange = dependencyHeight - expandedSize
            sizeRange = initialHeight - collapsedSize
            translationXRange = initialX - minMargin
            translationYRange = initialY - halfSizeDiff
        }
        isFirstUpdate = false
    }

    // Returns true if child depends on dependency and false otherwise.
    override fun layoutDependsOn(parent: CoordinatorLayout, child: FrameLayout, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged (parent: CoordinatorLayout, child: FrameLayout, dependency: View): Boolean {
        captureInitialValues(child, dependency)

        // Offset is the app bar's visible bottom edge, pulled up by a further 8dp once the bar has
        // moved.
        var offset = if(dependency.y != 0f) {
            dependency.y + dependencyHeight - dpToPixels(8)
        }
        else {
            dependency.y + dependencyHeight

        }

        // The clamp caps the percentage at 100, so the child never shrinks or moves past its
        // collapsed state.
        if (offset < expandedSize) {
            offset = expandedSize
        }
        // Scroll range is the maximum vertical movement that can be achieved for this behaviour
        val scrollPercentage = (dependencyHeight - offset) / scrollRange * 100
        // Perform the calculations for the andimations
        val size = scrollPercentage / 100 * sizeRange
        val params = child.layoutParams as CoordinatorLayout.LayoutParams
        // With an app bar 400 high and expandedSize 100 (scrollRange 300), an offset of 250 gives
        // 50%, so each range is applied halfway.
        val translateX = translationXRange * scrollPercentage / 100
        val translateY = translationYRange * scrollPercentage / 100

        child.x = initialX - translateX
        child.y = initialY - translateY
        // Width and height both derive from initialHeight, keeping the child square; at 100% the
        // side equals collapsedSize.
        params.width = (initialHeight - size).toInt()
        params.height = (initialHeight - size).toInt()
        child.layoutParams = params
        return true
    }
} //endregion
