/*
 * Animator listener that makes a view visible as soon as its animation starts, so it shows for the
 * whole animation.
 */
package com.zoho.sign.sdk.editor.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ShowOnAnimationStartListener(private val view : View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        view.visibility = View.VISIBLE
    }
}
