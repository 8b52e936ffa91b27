/*
 * Same forwarding as NetChangeRef: each type value goes to the receiver's onNetChange.
 */
package com.calculator.velrevel.drive

internal class NetChangeRef2(private val receiver: DriveManager) : (Int) -> Unit {
    override fun invoke(type: Int) = receiver.onNetChange(type)
}
