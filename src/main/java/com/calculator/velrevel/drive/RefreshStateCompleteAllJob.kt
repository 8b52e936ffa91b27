/*
 * Calls onCompleted on every DriveManager listener, in iteration order.
 */
package com.calculator.velrevel.drive

private suspend inline fun refreshStateCompleteAllJob() {
    for (l in DriveManager.listeners) {
        l.onCompleted()
    }
}
