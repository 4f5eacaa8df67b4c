/*
 * Adapts a one-argument function into a lifecycle Observer that forwards each changed value to it.
 * Equality and hash code follow the wrapped function, so two adapters around the same function
 * match any Observer that is also a FunctionAdapter with that delegate.
 */
package com.zoho.sign.zohosign.docs.sent.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter(private val function: kotlin.Function1<kotlin.Any?, kotlin.Unit>) :
    Observer<kotlin.Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun onChanged(p0: kotlin.Any?) {
        function.invoke(p0)
    }

    override fun equals(other: kotlin.Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else false
    }

    override fun hashCode(): kotlin.Int {
        return functionDelegate.hashCode()
    }
}
