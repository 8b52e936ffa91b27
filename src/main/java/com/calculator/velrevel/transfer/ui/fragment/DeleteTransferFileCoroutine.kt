/*
 * Deletes one transfer record from the database, then clears the fragment's selected index.
 */
package com.calculator.velrevel.transfer.ui.fragment

import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.transfer.data.QuickTransferFileBean

internal suspend fun TransferConnectedFragment.deleteTransferFileCoroutine(file: QuickTransferFileBean) {
    val quickDao = VelreVelDatabase.getInstance().quickTransferDao
    quickDao.deleteFiles(file.toEntity())
    // Reset to -1 only after the delete call has returned.
    selectedIndex = -1
}
