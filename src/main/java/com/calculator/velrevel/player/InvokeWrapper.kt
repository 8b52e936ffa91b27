/*
 * Forwards each invoke to the wrapped no-argument callback.
 */
package com.calculator.velrevel.player

import kotlin.jvm.functions.Function0

class InvokeWrapper(
    private val callback: Function0<Unit>
) : Function0<Unit> {

    override operator fun invoke() {
        callback.invoke()
    }

}
