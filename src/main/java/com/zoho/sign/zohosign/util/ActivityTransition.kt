/*
 * Sealed hierarchy that turns a transition choice into a pair of animation resource ids, one for
 * entering and one for exiting; TransitionSpec carries the ignoreEnter flag, and DefaultTransition
 * picks the ids from AnimRes.
 */
package com.zoho.sign.zohosign.util

import app.resources2.AnimRes

sealed class ActivityTransition{
    sealed  class TransitionSpec(
        private val  ignoreEnter : Boolean
        ):ActivityTransition() {

            protected  fun isIgnoreEnter():Boolean=ignoreEnter

            abstract fun enterAnim(): Int
            abstract fun exitAnim(): Int
    }

    class DefaultTransition(
        private val enterFromBottom: Boolean = true,
        ignoreEnter : Boolean = false
    ):TransitionSpec(ignoreEnter) {

        override fun enterAnim(): Int {

            // ignoreEnter changes only the enter animation; e.g. DefaultTransition(false, true)
            // gives enterIgnored together with exitDefault.
            if (isIgnoreEnter()) return AnimRes.enterIgnored
            return if (enterFromBottom)
            AnimRes.enterFromBottom
            else
            AnimRes.enterDefault
        }

        override fun exitAnim(): Int =
            if (enterFromBottom)
                AnimRes.exitToBottom
            else
                AnimRes.exitDefault
    }
}
