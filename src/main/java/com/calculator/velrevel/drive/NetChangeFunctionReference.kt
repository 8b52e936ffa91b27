package com.calculator.velrevel.drive

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds DriveManager.onNetChange to its receiver as an (Int) -> Unit callback.
 */
private class NetChangeFunctionReference(receiver: DriveManager) : FunctionReferenceImpl(1, receiver, DriveManager::class.java, "onNetChange", "onNetChange(I)V", 0), Function1<Int, Any?> {
    // The reference base is a Function of Any?, so the result (Unit) is returned as Any?.
    override fun invoke(type: Int): Any? = (receiver as DriveManager).onNetChange(type)
}
