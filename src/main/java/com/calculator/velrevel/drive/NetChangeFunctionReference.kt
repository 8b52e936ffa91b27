package com.calculator.velrevel.drive

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds DriveManager.onNetChange to its receiver as an (Int) -> Unit callback.
 */
private class NetChangeFunctionReference(receiver: DriveManager) : FunctionReferenceImpl(1, receiver, DriveManager::class.java, "onNetChange", "onNetChange(I)V", 0), Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        (receiver as DriveManager).onNetChange(p1)
    }
}
