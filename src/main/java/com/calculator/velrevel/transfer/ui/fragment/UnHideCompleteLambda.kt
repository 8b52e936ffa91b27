/*
 * Removes the bean's transfer record by converting it back to an entity and deleting it through
 * quickTransferDao, then resets the fragment's selectedIndex to -1.
 */
package com.calculator.velrevel.transfer.ui.fragment

import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.transfer.data.QuickTransferFileBean
import kotlinx.coroutines.CoroutineScope

class UnHideCompleteLambda(private val bean: QuickTransferFileBean, private val fragment: TransferConnectedFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        VelreVelDatabase.getInstance().quickTransferDao.deleteFiles(bean.toEntity())
        fragment.selectedIndex = -1
    }
}
