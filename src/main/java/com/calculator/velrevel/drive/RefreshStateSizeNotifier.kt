/*
 * Reports backup and restore progress summed, e.g. 3 and 2 done of 10 and 5 give 5 of 15.
 */
package com.calculator.velrevel.drive

// 刷新状态：通知总体进度
fun refreshStateSizeNotifier() {
    for (l in DriveManager.listeners) l.onRangeChanged(DriveManager.backupCurrent + DriveManager.restoreCurrent, DriveManager.backupTotal + DriveManager.restoreTotal)
}
