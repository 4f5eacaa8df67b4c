/*
 * Drives a blinking background for a view from an Animation's repeat callbacks. Each repeat flips
 * an internal state and picks the matching on or off drawable, taken from the highlight pair or
 * the plain pair depending on the constructor flag.
 */
package com.zoho.sign.sdk.editor.activity

import android.view.View
import android.view.animation.Animation
import androidx.core.content.res.ResourcesCompat
import cb.SdkIconRes

/** Alternates the view's background between two drawables on every animation repeat. */
class BlinkBackgroundListener(private val highlight: Boolean, private val view: View, private val activity: SignSDKDocumentEditorActivity) : Animation.AnimationListener{
    /**
     * Starts at 0, so the first repeat applies the on drawable and the second restores the off
     * drawable.
     */
    private var blinkState = 0

    override fun onAnimationRepeat(animation: Animation?) {
        if(highlight){
            if(blinkState == 0){
                view.background = ResourcesCompat.getDrawable(activity.resources, SdkIconRes.HIGHLIGHT_BG_ON, activity.theme)
                this.blinkState = 1
            }else{
                view.background = ResourcesCompat.getDrawable(activity.resources, SdkIconRes.HIGHLIGHT_BG_OFF, activity.theme)
                this.blinkState = 0
            }
        }else{
            if(blinkState == 0){
                view.background = ResourcesCompat.getDrawable(activity.resources, SdkIconRes.BG_ON, activity.theme)
                this.blinkState = 1
            }else{
                view.background = ResourcesCompat.getDrawable(activity.resources, SdkIconRes.BG_OFF, activity.theme)
                this.blinkState = 0
            }
        }

    }

    /**
     * Start and end are left empty, so the view keeps whichever drawable the last repeat set.
     */
    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {

    }
}
