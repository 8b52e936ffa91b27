package galbetor

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.note.data.NoteBean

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

    /** The recycled files and notes, newest first; a note's entry carries it as note. */
    override fun observeRecycleBin(): LiveData<MutableList<FileEntity>> {
        return FileOperations.getInstance().getRecycledLiveData().switchMap { files ->
            NoteRepository.get().getRecycledNotes().map { notes ->
                (notes.map { it.toBinEntry() } + files).sortedByDescending { it.recycleTime }.toMutableList()
            }
        }
    }

    private fun NoteBean.toBinEntry() =
        FileEntity(title.orEmpty(), "", "", mimeType = "", recycleTime = recycleTime).also { it.note = this }

    private suspend fun recycledEntries(): List<FileEntity> =
        FileOperations.getInstance().getRecycledFiles() +
            VelreVelDatabase.getInstance().noteDao.getAllNotes().filter { it.recycle == 1 }.map { it.toBinEntry() }

    override suspend fun updateEntities(entitys: Array<FileEntity>) {
        FileOperations.getInstance().updateFiles(*entitys)
    }

    override suspend fun deleteEntry(entity: FileEntity) {
        deleteEntries(listOf(entity))
    }

    override suspend fun deleteEntries(list: List<FileEntity>) {
        // The observer is paused while the delete runs, and resumed even if the delete fails.
        DeleteFileObserver.pauseWatching()
        try {
            NoteRepository.get().deleteNotes(*list.mapNotNull { it.note }.toTypedArray())
            FileOperations.getInstance().deleteFiles(true, *list.filter { it.note == null }.toTypedArray())
        } finally {
            DeleteFileObserver.resumeWatching()
        }
    }

    /**
     * Their albums are restored before the files; each restored file without a Drive copy is
     * then queued for backup.
     */
    override suspend fun restoreEntities(entitys: Array<FileEntity>) {
        NoteRepository.get().restoreNotes(*entitys.mapNotNull { it.note }.toTypedArray())
        val files = entitys.filter { it.note == null }.toTypedArray()
        restoreAlbums(files)
        FileOperations.getInstance().restoreFiles(*files)

        for (entity in files) {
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

        val all = recycledEntries()
        // Keeps files and notes recycled strictly more than 15 days before now.
        val expires = all.filter {
            now - retentionTs > it.recycleTime
        }

        deleteEntries(expires.toMutableList())
    }

    override suspend fun emptyRecycleBin() {
        deleteEntries(recycledEntries())
    }
}
