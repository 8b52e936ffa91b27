package com.calculator.velrevel.drive

// 刷新状态：通知状态是否为 2
fun refreshStateCheckedNotifier() {
    // Passes true only for backup state 2; state is re-read for each listener.
    for (l in DriveManager.getListeners()) l.onStateChecked(DriveManager.getBackupState() == 2)
}
