/*
 * Collects optional drawables through chained setters and turns them into a StateListDrawable when
 * build is called. Each drawable left null adds no state.
 */
package app.screen

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

/**
 * Builds a [StateListDrawable] from the drawables set for the selected, pressed, enabled and disabled states.
 */
class StateDrawableBuilder {

    private var normalDrawable: Drawable? = null
    private var selectedDrawable: Drawable? = null
    private var pressedDrawable: Drawable? = null
    private var disabledDrawable: Drawable? = null

    /**
     * StateListDrawable shows the first added state that matches the view. Because of that, a view
     * that is both selected and enabled shows the selected drawable, since selected is added
     * before enabled.
     */
    fun build(): StateListDrawable = StateListDrawable().also { drawable ->
        selectedDrawable?.also {
            drawable.addState(SELECTED_STATE, it)
        }
        pressedDrawable?.also {
            drawable.addState(PRESSED_STATE, it)
        }
        normalDrawable?.also {
            drawable.addState(ENABLED_STATE, it)
        }
        disabledDrawable?.also {
            drawable.addState(DISABLED_STATE, it)
        }
    }

    /**
     * Returns this builder so calls can be chained before build.
     */
    fun setNormalDrawable(normalDrawable: Drawable?): StateDrawableBuilder {
        this.normalDrawable = normalDrawable
        return this
    }

    fun setSelectedDrawable(selectedDrawable: Drawable?): StateDrawableBuilder {
        this.selectedDrawable = selectedDrawable
        return this
    }

    companion object {
        private val SELECTED_STATE = intArrayOf(android.R.attr.state_selected)
        private val PRESSED_STATE = intArrayOf(android.R.attr.state_pressed)
        private val ENABLED_STATE = intArrayOf(android.R.attr.state_enabled)
        /**
         * A negative attribute matches when the view lacks that state, so this entry applies only
         * to disabled views.
         */
        private val DISABLED_STATE = intArrayOf(-android.R.attr.state_enabled)
    }
}
