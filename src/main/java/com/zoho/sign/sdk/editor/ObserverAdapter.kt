/*
 * Adapts a Kotlin function to a LiveData Observer. Each onChanged value is forwarded to the
 * wrapped function. Equality and hashing both come from that function.
 */
package com.zoho.sign.sdk.editor

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T>(
    private val callback: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return this.callback
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // Only objects that are both Observer and FunctionAdapter can compare equal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.functionDelegate
        }
        return false
    }

    /**
     * Hashes the delegate so hashing agrees with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: T) {
        this.callback.invoke(value)
    }
}
