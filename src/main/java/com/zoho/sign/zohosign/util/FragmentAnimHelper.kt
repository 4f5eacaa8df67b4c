/*
 * Sets a fragment transaction's enter and pop-exit animations from an ActivityTransition and
 * records the chosen animation ids and an animated flag in the fragment's arguments. A
 * TransitionSpec supplies its own ids. Any other transition uses the AnimRes defaults and is
 * flagged as not animated. Call it before adding or replacing the fragment in the transaction,
 * because setCustomAnimations only applies to operations added after it.
 */
package com.zoho.sign.zohosign.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.resources2.AnimRes

object FragmentAnimHelper {

    /**
     * Transaction-level only.
     * Only handles animation + prepares args.
     */
    fun applyFragmentAnimation(
        transaction: FragmentTransaction,
        fragment: Fragment,
        fragmentAnimInfo: ActivityTransition
    ) {
        val args = fragment.arguments ?: Bundle()

        when (fragmentAnimInfo) {

            is ActivityTransition.TransitionSpec -> {
                val enter = fragmentAnimInfo.enterAnim()
                val exit = fragmentAnimInfo.exitAnim()
                transaction.setCustomAnimations(enter, 0, 0, exit) // exit and pop-enter animations none
                args.putBoolean("IS_ANIMATED_FRAGMENT", true)
                args.putInt("ENTERING_ANIM_RES", enter)
                args.putInt("EXITING_ANIM_RES", exit)
            }

            else -> {
                transaction.setCustomAnimations(AnimRes.defaultEnter, 0, 0, AnimRes.defaultExit)
                args.putBoolean("IS_ANIMATED_FRAGMENT", false)
                args.putInt("ENTERING_ANIM_RES", AnimRes.defaultEnter)
                args.putInt("EXITING_ANIM_RES", AnimRes.defaultExit)
            }
        }

        // Assigning the bundle back matters when the fragment had no arguments and a new Bundle
        // was created above.
        fragment.arguments = args
    }
}
