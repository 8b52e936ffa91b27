/*
 * Tells each DriveManager listener that work completed by calling onCompleted.
 */
package com.calculator.velrevel.drive

suspend fun refreshStateCompleteJob() {
    for (l in DriveManager.listeners) l.onCompleted()
}
