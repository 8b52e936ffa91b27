/*
 * Forwards each call to DriveManager.onNetChange, passing the connection type as an Int.
 */
package com.calculator.velrevel.drive

import galbetor.UnaryFunction

internal class NetChangeReference(private val receiver: Any?) : UnaryFunction<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        // A non-Number argument fails this cast.
        invokeOnNetChange((it as Number).toInt())
        return Unit
    }

    fun invokeOnNetChange(connectType: Int) {
        (receiver as DriveManager).onNetChange(connectType)
    }
}
