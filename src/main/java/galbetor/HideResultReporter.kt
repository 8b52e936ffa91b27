package galbetor

import com.calculator.velrevel.drive.DriveManager
import com.calculator.velrevel.filemgr.data.FileEntity

/** Passes each newly hidden file on to the cloud backup; a failed hide (null) passes nothing. */
object HideResultReporter {
    fun report(entity: FileEntity?) {
        if (entity == null) return
        DriveManager.queueFileBackup(DriveManager.FileType.FILE, entity.id)
    }
}
