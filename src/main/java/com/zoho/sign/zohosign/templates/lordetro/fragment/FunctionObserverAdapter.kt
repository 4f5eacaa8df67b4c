/*
 * Wraps a one-argument function as a LiveData Observer whose equals and hashCode follow the
 * wrapped function, so two adapters around the same function are equal.
 */
package com.zoho.sign.zohosign.templates.lordetro.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserverAdapter(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    /**
     * Anything that is not both an Observer and a FunctionAdapter is unequal.
     */
    public override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    public override fun getFunctionDelegate(): Function<*> = function

    public override fun hashCode(): Int = getFunctionDelegate().hashCode()

    public override fun onChanged(value: Any?): Unit = function.invoke(value)
}
