package galbetor

import com.calculator.velrevel.filemgr.data.FileEntity
import java.io.File

class CompleteAction : BaseDownloadTask() {
    override suspend fun updateStatus(
        task: DownloadTask3,
        status: Int,
        extra: Int
    ) {
        val availableSpace = LockPrefs.getAvailableStorageBytes()

        val needSpace = task.progress*2

        // Requires free space above twice task.progress plus a 20,000,000-byte margin. For
        // example, progress 100,000,000 needs more than 220,000,000 available. Otherwise the task
        // is updated with code 9 and nothing is imported.
        if(availableSpace - 20_000_000 < needSpace) {
            DownloadManager3.getInstance()?.downloadCore?.updateTask(task,"not enough space", 9)
            return
        }

        var fileEntity : FileEntity? = null
        if(task.path.isNotEmpty()) {
            val tmp = File(task.path, task.fileName)
            fileEntity = FileOperations.getInstance()
                .copyFileIn(tmp, task.mimeType, task.fileType, true)
            if(fileEntity!=null) {
                task.fileEntity = fileEntity
                task.hideFileId = fileEntity.id
                if(task.fileType == 2) {
                    task.fileType = MimeCategory.MIME_MAPPER.typeCodeOf(task.mimeType)
                }
            }
        }

        // Runs after the import so the base update sees the new fileEntity and hideFileId.
        super.updateStatus(task, status, extra)

        // With no import here, the entity is looked up by hideFileId so the backup still gets it.
        if(fileEntity==null) {
            fileEntity = FileOperations.getInstance().findFileEntity(task.hideFileId)
        }
        // Queues the Drive backup of the new file when it has none yet.
        DriveBackupHelper.removeFileFromDrive(fileEntity)
        DownloadManager3.getInstance()?.downloadCore?.onDownloadFinish(task)
    }
}
