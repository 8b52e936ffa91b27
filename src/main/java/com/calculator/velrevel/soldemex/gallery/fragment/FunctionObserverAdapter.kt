/*
 * Wraps a one-argument function as a LiveData Observer and forwards each value to it.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import kotlin.jvm.functions.Function1
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    /**
     * Equal only to another Observer that is also a FunctionAdapter wrapping an equal function;
     * hashCode uses that same function, so equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> {
        return function as Function<*>
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {

        function.invoke(value)
    }
}
