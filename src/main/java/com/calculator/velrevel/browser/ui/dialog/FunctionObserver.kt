/*
 * Wraps an Invokable2 as a lifecycle Observer that forwards each value to it. Equality and hash
 * come from that function, so two wrappers of one function match.
 */
package com.calculator.velrevel.browser.ui.dialog

import galbetor.Invokable2
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<X>(private val function: Invokable2) : Observer<X>, FunctionAdapter {
    override fun onChanged(value: X) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        // If the Invokable2 is not also a Kotlin Function, this cast throws ClassCastException.
        return function as Function<*>
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
