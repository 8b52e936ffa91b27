/*
 * Sends the IntRef's element to each listener's onProgressChanged, re-read per listener.
 */
package com.calculator.velrevel.drive

import kotlin.jvm.internal.Ref

// 刷新状态：通知 count 变化
fun refreshStateCountNotifier(capturedCount: Ref.IntRef) {
    for (l in DriveManager.listeners) l.onProgressChanged(capturedCount.element)
}
