/*
 * Adapts a Kotlin lambda into a LiveData Observer that passes each new value straight to it.
 */
package com.calculator.velrevel.transfer.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val `function`: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // Equality and hashCode follow the wrapped lambda, so two wrappers around the same
            // lambda count as the same observer.
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = `function`

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        `function`(value)
    }
}
