/*
 * Adapts a plain function into a LiveData observer that forwards each value. Equality and hash
 * come from the wrapped function, so two adapters around the same function count as the same
 * observer.
 */
package com.zoho.sign.zohosign.signforms.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserverAdapter<T>(private val function: (T)->Unit):Observer<T>, FunctionAdapter{

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: T) {
        function(value)
    }
}
