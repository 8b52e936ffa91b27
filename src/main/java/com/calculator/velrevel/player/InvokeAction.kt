package com.calculator.velrevel.player

import galbetor.ValueSupplier

/**
 * Forwards invoke to the wrapped callback and adds no behaviour of its own.
 */
internal class InvokeAction(private val callback: ValueSupplier<Unit>) : ValueSupplier<Unit> {

    override fun invoke() {
        callback.invoke()
    }
}
