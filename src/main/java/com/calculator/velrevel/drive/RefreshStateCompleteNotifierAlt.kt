/*
 * Same as refreshStateCompleteNotifier: signals onCompleted to each DriveManager listener.
 */
package com.calculator.velrevel.drive

// 刷新状态：通知完成（第二处）
fun refreshStateCompleteNotifierAlt() {
    for (l in DriveManager.listeners) l.onCompleted()
}
