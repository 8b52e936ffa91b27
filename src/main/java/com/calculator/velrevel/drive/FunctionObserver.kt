/*
 * Wraps a lambda as a LiveData Observer whose equality and hash come from the lambda alone, so a
 * new wrapper around the same lambda matches one that is already registered.
 */
package com.calculator.velrevel.drive

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter can match, not only this class.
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

}
