package com.calculator.velrevel.drive

// 刷新状态：通知状态是否为 2
fun refreshStateCheckedNotifier() {
    // Passes true only for sync state 2 (paused for wifi); state is re-read for each listener.
    for (l in DriveManager.listeners) l.onPlayingChanged(DriveManager.syncState == 2)
}
