package galbetor

import androidx.lifecycle.LiveData
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity

class RecycleBinRepository : FileOperator {

    // 15Days
    private val retentionTs = 15 * 24 * 3600 * 1000

    /**
     * Only entities of type 11 or 12 bring back their parent album. Each parentId is looked up
     * once, and only albums that are found are marked not deleted and saved together.
     */
    private suspend fun restoreAlbums(entitys: Array<FileEntity>) {
        val set = mutableSetOf<Long?>()
        val albumRepository = AlbumRepository.instance
        val list = mutableListOf<FileAlbum>()
        for (entity in entitys) {
            // 类型 11、12 的文件属于相册，需要把所属相册一起恢复
            if (entity.fileType != 11 && entity.fileType != 12) {
                continue
            }
            if (set.contains(entity.parentId.toLong())) {
                continue
            }
            val album = albumRepository.findAlbum(entity.parentId, true)
            if (album != null) {
                album.isDeleted = false
                set.add(entity.parentId.toLong())
                list.add(album)
            }
        }
        albumRepository.saveAlbums(*list.toTypedArray())
    }

    override fun observeRecycleBin(): LiveData<MutableList<FileEntity>> {
        return FileOperations.getInstance().getRecycledLiveData()
    }

    override suspend fun updateEntities(entitys: Array<FileEntity>) {
        FileOperations.getInstance().updateFiles(*entitys)
    }

    override suspend fun deleteEntry(entity: FileEntity) {
        deleteEntries(listOf(entity))
    }

    override suspend fun deleteEntries(list: List<FileEntity>) {
        // The observer is paused while the delete runs.
        DeleteFileObserver.pauseWatching()
        FileOperations.getInstance().deleteFiles(true, *list.toTypedArray())
        DeleteFileObserver.resumeWatching()
    }

    /**
     * Their albums are restored before the files; each restored file without a Drive copy is
     * then queued for backup.
     */
    override suspend fun restoreEntities(entitys: Array<FileEntity>) {
        restoreAlbums(entitys)
        FileOperations.getInstance().restoreFiles(*entitys)

        for (entity in entitys) {
            DriveBackupHelper.removeFileFromDrive(entity)
        }
    }

    /**
     * 清理超过15天的回收站文件
     */
    override suspend fun purgeExpired() {
        // Without storage access the hidden files can't be deleted, so nothing is purged.
        if (!LogStorage.hasStoragePermission()) {
            return
        }
        val now = System.currentTimeMillis()

        val all = FileOperations.getInstance().getRecycledFiles()
        // Keeps files recycled strictly more than 15 days before now.
        val expires = all.filter {
            now - retentionTs > it.recycleTime
        }

        deleteEntries(expires.toMutableList())
    }

    override suspend fun emptyRecycleBin() {
        val all = FileOperations.getInstance().getRecycledFiles()
        deleteEntries(all)
    }
}
