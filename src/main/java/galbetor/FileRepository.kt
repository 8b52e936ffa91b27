/*
 * Wraps the file DAO of the shared database singleton. It turns page and limit pairs into row
 * offsets and, for most backup queries, scopes results to the id of the Google account that is
 * currently valid. Observed queries return LiveData that is mapped again on each emission, while
 * suspend variants return a single snapshot. Sync rows are flattened by copying their backup state
 * and Drive id onto the embedded file entity, so callers see one FileEntity type. Inserts and
 * deletes also adjust the app-wide count in FileCountRecord and report failed writes to
 * AnalyticsReporter.
 */
package galbetor

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.drive.utils.GoogleLoginHelper
import com.calculator.velrevel.filemgr.data.FileEntity

class FileRepository {

    /**
     * Pages are zero-based: page 2 with limit 20 gives offset 40. The account is read once per
     * call, so the returned LiveData keeps that id even if the signed-in account changes later,
     * and the DAO receives null when there is no valid account.
     */
    fun getBackupsByType(category: Int, parentId: Long, page: Int, limit: Int): LiveData<List<FileEntity>> {
        val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.getAppContext())
        val typeIds = FileCategory.getTypeIds(category)
        val offset = page * limit
        val observeFileIds = VelreVelDatabase.getInstance().getFileDao().observeFileIds(
            typeIds, parentId, limit, offset, account?.id
        )
        // This is the same copy as mapToBackupFiles, done inline, and it mutates the entity
        // objects the DAO emitted instead of copying them.
        return observeFileIds.map { models ->
            models.map { model ->
                model.fileEntity.apply {
                    backupState = model.backupState
                    backupDriveId = model.backupDriveId
                }
            }
        }
    }

    /**
     * The count goes down by the rows actually deleted, not by the number of entities passed, so
     * entities missing from the table leave it unchanged. Zero deleted rows is reported as a
     * failure.
     */
    suspend fun removeFiles(vararg entities: FileEntity): Int {
        val deletedRows = VelreVelDatabase.getInstance().getFileDao().deleteFiles(*entities)
        if (deletedRows > 0) {
            FileCountRecord.subtractAppFileCount(deletedRows)
        } else {
            AnalyticsReporter.trackVelrevelDbDeleteFail()
        }
        return deletedRows
    }

    /**
     * Unlike the other category queries, this one passes no account id and maps no sync model, so
     * backupState and backupDriveId keep whatever the rows hold.
     */
    suspend fun loadBackupPage(category: Int, parentId: Long, page: Int, limit: Int): List<FileEntity> {
        val typeIds = FileCategory.getTypeIds(category)
        val offset = page * limit
        val queryFileIds = VelreVelDatabase.getInstance().getFileDao().queryFileIds(
            typeIds, parentId, limit, offset
        )
        return queryFileIds
    }

    suspend fun findByDriveId(driveId: String): FileEntity? {
        return VelreVelDatabase.getInstance().getFileDao().findFileByPath(driveId)
    }

    suspend fun getFileById(id: Long): FileEntity? {
        return VelreVelDatabase.getInstance().getFileDao().deleteFileById(id)
    }

    suspend fun getPagedFiles(dirId: Long, page: Int, limit: Int): List<FileEntity> {
        val offset = page * limit
        return VelreVelDatabase.getInstance().getFileDao().loadFilesByParent(dirId, limit, offset)
    }

    /**
     * The single model is wrapped in a one-element list so the shared mapping can fill its backup
     * fields. The result is null when no row matches.
     */
    suspend fun getBackupFileById(id: Long): FileEntity? {
        val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.getAppContext())
        val model = VelreVelDatabase.getInstance().getFileDao().findFileSyncModelById(id, account?.id)
        return model?.let { mapToBackupFiles(listOf(it)).firstOrNull() }
    }

    fun getBackupFilesByParent(parentId: Long, page: Int, limit: Int): LiveData<List<FileEntity>> {
        val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.getAppContext())
        val offset = page * limit
        val observeFilesByParent = VelreVelDatabase.getInstance().getFileDao().observeFilesByParent(
            parentId, limit, offset, account?.id
        )
        return observeFilesByParent.map { models -> mapToBackupFiles(models) }
    }

    /**
     * This is the unpaged counterpart of the folder and category queries, scoped to the account
     * and mapped the same way.
     */
    fun getAllBackupFiles(): LiveData<List<FileEntity>> {
        val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.getAppContext())
        val observeFileByPath = VelreVelDatabase.getInstance().getFileDao().observeFileByPath(account?.id)
        return observeFileByPath.map { models -> mapToBackupFiles(models) }
    }

    /**
     * This method is not suspend, so the DAO query runs on the caller's thread, and the same holds
     * for getFileCount2.
     */
    fun getAllFiles(): List<FileEntity> {
        return VelreVelDatabase.getInstance().getFileDao().getFileList()
    }

    /**
     * This is an alias for getAllBackupFiles, so it returns account-scoped entities with their
     * backup fields filled.
     */
    fun observeAllFiles(): LiveData<List<FileEntity>> = getAllBackupFiles()

    suspend fun getPendingBackups(): List<FileEntity> {
        return VelreVelDatabase.getInstance().getFileDao().clearFiles()
    }

    suspend fun getBackupsByState(status: Int, parentId: Int): Any? {
        return VelreVelDatabase.getInstance().getFileDao().loadFilesPage(status, parentId)
    }

    /**
     * It pages across files of every category, with no type filter, for the current account.
     */
    fun getBackupPage(page: Int, limit: Int): LiveData<List<FileEntity>> {
        val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.getAppContext())
        val offset = page * limit
        val observeFilesByCategory = VelreVelDatabase.getInstance().getFileDao().observeFilesByCategory(
            limit, offset, account?.id
        )
        return observeFilesByCategory.map { models -> mapToBackupFiles(models) }
    }

    /** The number of files of the category's types that are not in the recycle bin. */
    fun observeBackupsByType(category: Int): LiveData<Int> {
        val typeIds = FileCategory.getTypeIds(category)
        return VelreVelDatabase.getInstance().getFileDao().observeFilesByIds(typeIds)
    }

    fun getFileCount2(): Int {
        return VelreVelDatabase.getInstance().getFileDao().getFileCount()
    }

    fun getBackupFilesInFolder(folderId: Long, page: Int, limit: Int): LiveData<List<FileEntity>> {
        val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.getAppContext())
        val offset = page * limit
        val observeFilesByDir = VelreVelDatabase.getInstance().getFileDao().observeFilesByDir(
            folderId, limit, offset, account?.id
        )
        return observeFilesByDir.map { models -> mapToBackupFiles(models) }
    }

    /**
     * This is a one-shot counterpart built from the same inputs as observeBackupsByState, and it
     * returns an already mapped list.
     */
    suspend fun queryBackupFiles(category: Int, page: Int, limit: Int): List<FileEntity> {
        val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.getAppContext())
        val typeIds = FileCategory.getTypeIds(category)
        val offset = page * limit
        val queryFilesByType = VelreVelDatabase.getInstance().getFileDao().queryFilesByType(
            typeIds, limit, offset, account?.id
        )
        return mapToBackupFiles(queryFilesByType)
    }

    fun observeBackupsByState(category: Int, page: Int, limit: Int): LiveData<List<FileEntity>> {
        val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.getAppContext())
        val typeIds = FileCategory.getTypeIds(category)
        val offset = page * limit
        val observeFilesByType = VelreVelDatabase.getInstance().getFileDao().observeFilesByType(
            typeIds, limit, offset, account?.id
        )
        return observeFilesByType.map { models -> mapToBackupFiles(models) }
    }

    /**
     * A positive returned row id counts as success and adds one to the file count. Any other value
     * leaves the count alone and is reported as a failed add.
     */
    suspend fun insertFile(file: FileEntity): Long {
        val insertFile = VelreVelDatabase.getInstance().getFileDao().insertFile(file)
        if (insertFile > 0) {
            FileCountRecord.addAppFileCount()
        } else {
            AnalyticsReporter.trackVelrevelDbAddFail()
        }
        return insertFile
    }

    /**
     * Unlike insertFile, the count goes up by the number of arguments without checking what the
     * DAO call wrote, and that same number is returned.
     */
    suspend fun insertFiles(vararg files: FileEntity): Int {
        VelreVelDatabase.getInstance().getFileDao().restoreFiles(*files)
        FileCountRecord.addAppFileCount(files.size)
        return files.size
    }

    suspend fun updateFiles(vararg files: FileEntity): Any? {
        return VelreVelDatabase.getInstance().getFileDao().updateFiles(*files)
    }

    // Copies the backup state and Drive id of each model onto its file entity.
    private fun mapToBackupFiles(models: List<FileSyncModel>): List<FileEntity> {
        // The list is presized to the model count, and empty input gives an empty list. Entities
        // are changed in place, so any other holder of the same objects also sees the new backup
        // fields.
        val backupFiles = ArrayList<FileEntity>(models.size)
        for (model in models) {
            model.fileEntity.backupState = model.backupState
            model.fileEntity.backupDriveId = model.backupDriveId
            backupFiles.add(model.fileEntity)
        }
        return backupFiles
    }
}
