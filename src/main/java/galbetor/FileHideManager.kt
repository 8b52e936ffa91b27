package galbetor

import com.calculator.velrevel.filemgr.data.FileEntity
import java.io.File
import java.util.UUID

/**
 * Hides a phone file: moves it into the vault under a new hide name and records it in the
 * database, in the album given by its id.
 */
class FileHideManager private constructor() {

    private val hiddenFiles = HiddenFileManager()

    /** Where the files of the default album are kept. */
    fun getDefaultAlbumPath(): String = StoragePaths.getVaultPath()

    /**
     * Returns the saved entity, or null when the source is not a file, can't be moved or the
     * record can't be written (the file is then moved back).
     */
    suspend fun hideFile(source: File, albumId: Long, sourceFrom: Int, mimeType: String): FileEntity? {
        if (!source.isFile) return null
        val now = System.currentTimeMillis()
        val entity = FileEntity(
            name = source.name,
            path = source.parent ?: StoragePaths.getRestorePath(),
            // "<id>_<extension>.velrevel": the restore check finds vault files by that extension and
            // reads the original extension back from the part after "_".
            hideName = "${UUID.randomUUID()}_${source.extension}.velrevel",
            parentId = albumId,
            mimeType = mimeType,
            lastUpdate = now,
            fileSize = source.length(),
            fileType = FileCategory.mimeCategory(mimeType),
            sourceFrom = sourceFrom,
        )
        if (!hiddenFiles.hideFile(entity)) return null
        val id = FileRepository().insertFile(entity)
        if (id <= 0) {
            hiddenFiles.restoreFile(entity)
            return null
        }
        entity.id = id
        return entity
    }

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { FileHideManager() }

        @JvmStatic
        fun getInstance(): FileHideManager = instance
    }
}
