/*
 * Animator listener that makes a view visible only once its animation ends, leaving visibility
 * untouched during the animation.
 */
package com.zoho.sign.sdk.editor.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ShowOnAnimationEndListener(private val view : View) : AnimatorListenerAdapter(){
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.visibility = View.VISIBLE
    }
}
