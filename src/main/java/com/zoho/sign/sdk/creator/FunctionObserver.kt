/*
 * Adapts a (T) -> Unit lambda into a LiveData Observer whose equality and hash code come from the
 * wrapped function, not from the wrapper.
 */
package com.zoho.sign.sdk.creator

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each change to the wrapped function
internal class FunctionObserver<T>(private val function: (T)-> Unit): Observer<T>,
    FunctionAdapter {
    override fun onChanged(t: T) = function(t)
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Two wrappers are equal when both are Observer and FunctionAdapter and their delegates are
     * equal, so the same lambda wrapped twice compares equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    /**
     * Hashes the same delegate that equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

}
