/*
 * Wraps a no-argument callback so that invoking this object simply forwards to it.
 */
package com.calculator.velrevel.player

import kotlin.jvm.functions.Function0

internal class InvokeAction(private val callback: Function0<Unit>) : Function0<Unit> {

    override fun invoke() {
        callback.invoke()
    }
}
