/*
 * Calls onCompleted once on every DriveManager listener, in iteration order.
 */
package com.calculator.velrevel.drive

// 刷新状态：通知所有监听器完成
fun refreshStateCompleteNotifier() {
    for (l in DriveManager.listeners) l.onCompleted()
}
