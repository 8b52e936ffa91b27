package galbetor

import androidx.lifecycle.LiveData
import com.calculator.velrevel.filemgr.data.FileEntity

/**
 * The recycle bin: files and notes deleted in the vault wait here until they are restored, deleted
 * for good, or expire. RecycleBinRepository implements it; ServiceLocator hands out the instance.
 */
interface FileOperator {

    fun observeRecycleBin(): LiveData<MutableList<FileEntity>>

    suspend fun updateEntities(entitys: Array<FileEntity>)

    /** Deletes one recycled file for good. */
    suspend fun deleteEntry(entity: FileEntity)

    /** Deletes recycled files for good, their hidden copies too. */
    suspend fun deleteEntries(list: List<FileEntity>)

    /** Brings recycled files (and their albums) back into the vault. */
    suspend fun restoreEntities(entitys: Array<FileEntity>)

    /** Deletes the files that have been in the bin for more than 15 days. */
    suspend fun purgeExpired()

    suspend fun emptyRecycleBin()

    /** Moves vault files into the recycle bin. */
    suspend fun deleteFiles(vararg entitys: FileEntity) {
        FileOperations.getInstance().moveFilesToRecycle(*entitys)
    }

    suspend fun deleteFile(entity: FileEntity) = deleteFiles(entity)

    fun getBinItems(): LiveData<MutableList<FileEntity>> = observeRecycleBin()

    suspend fun restoreBinItems() = emptyRecycleBin()

    suspend fun countFiles(list: List<FileEntity>) = deleteEntries(list)

    suspend fun deleteEntities(vararg entitys: FileEntity) = restoreEntities(arrayOf(*entitys))

    suspend fun restoreFiles(entitys: Array<FileEntity>) = restoreEntities(entitys)

    /** Brings the bin in line with its retention period. */
    suspend fun syncFiles() = purgeExpired()
}
