/*
 * Function object that forwards each network change type to DriveManager.onNetChange.
 */
package com.calculator.velrevel.drive

internal class NetChangeRef(private val receiver: DriveManager) : (Int) -> Unit {
    override fun invoke(type: Int) = receiver.onNetChange(type)
}
