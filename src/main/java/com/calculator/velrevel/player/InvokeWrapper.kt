package com.calculator.velrevel.player

import galbetor.Invokable

/**
 * Forwards each invoke to the wrapped callback with nothing added.
 */
class InvokeWrapper(
    private val callback: Invokable<Unit>
) : Invokable<Unit> {

    override operator fun invoke() {
        callback.invoke()
    }

}
