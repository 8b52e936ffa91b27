/*
 * Deletes the bean's transfer record from the quick transfer table and clears the fragment's
 * selection.
 */
package com.calculator.velrevel.transfer.ui.fragment

import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.transfer.data.QuickTransferFileBean

private suspend fun TransferConnectedFragment.completeUnHideCoroutine(
    bean: QuickTransferFileBean, fragment: TransferConnectedFragment,
) {
    VelreVelDatabase.getInstance().quickTransferDao.deleteFiles(bean.toEntity())
    // Runs only after the delete returns.
    selectedIndex = -1
}
