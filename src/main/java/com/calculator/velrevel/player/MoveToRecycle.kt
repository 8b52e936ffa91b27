package com.calculator.velrevel.player

import galbetor.SyncMarker
import com.calculator.velrevel.filemgr.FileManager
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.recycle.RecycleBinProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MoveToRecycle(
    private val entity: FileEntity,
    private val flag: Boolean,
    private val activity: VideoPlayActivity
) {

    suspend fun run(scope: CoroutineScope) {
        // recycle is set before marking and moving, so both calls receive the entity already
        // flagged as recycled.
        entity.recycle = 1
        SyncMarker.markBackUpFlag(listOf(entity), flag)
        FileManager.getInstance().moveToRecycleBin(entity)
        RecycleBinProvider.getInstance()
            .delete(entity)
        // Launched, not awaited: run returns before DeleteFinish updates the list and adapter.
        scope.launch(Dispatchers.Main) {
            DeleteFinish(activity, entity).run()
        }
    }

}
