/*
 * Wraps the file-entity DAO from the app's database singleton and fetches the DAO again on every
 * call instead of holding it. Type-based queries first turn a type code into an id list through
 * FileTypeHelper. Paged queries turn page and pageSize into a limit and an offset. Account-aware
 * queries look up the signed-in account and pass its id, which may be null, so the DAO can join
 * backup rows; each result is then unwrapped by copying backupState and backupDriveId onto its
 * FileEntity. Insert and delete send success to FileOperationLogger and failure to
 * FailureReporter.
 */
package com.calculator.velrevel.filemgr.data

import galbetor.FailureReporter
import galbetor.FileEntityWithBackup
import galbetor.FileOperationLogger
import galbetor.FileRepository
import galbetor.FileTypeHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.drive.utils.GoogleLoginHelper

class FileEntityRepository : FileRepository {
    suspend fun insert(entity: FileEntity): Long {
        val dao = VelreVelDatabase.getDatabase().fileEntityDao()
        // Only a positive returned value counts as success; zero or a negative value is reported
        // as an insert failure, and the raw value is still returned to the caller.
        val t =  dao.insert(entity)
        if (t > 0) {
            FileOperationLogger.logInserted()
        } else {
            FailureReporter.reportInsertFailure()
        }
        return t
    }
    fun getFileCountOfType(type: Int): LiveData<Int> {
        val ids = FileTypeHelper.getIds(type)
        return VelreVelDatabase.getDatabase().fileEntityDao()
            .getFileCountOfType(ids)
    }
    /**
     * Returns and logs the size of the input array, not a count from the DAO, so it reports the
     * same number however many rows were actually written, and it never calls FailureReporter.
     */
    suspend fun insertAll(entitys: Array<out FileEntity>): Int {
        VelreVelDatabase.getDatabase().fileEntityDao().insertAll(*entitys)
        FileOperationLogger.logInsertAll(entitys.size)
        return entitys.size
    }
    suspend fun delete(entitys: Array<FileEntity>): Int {
        // The DAO's deleted-row count decides the outcome, so an empty array or entities that
        // match no row give 0 and are reported as a delete failure.
        val t = VelreVelDatabase.getDatabase().fileEntityDao().delete(*entitys)
        if (t > 0) {
            FileOperationLogger.logDeleted(t)
        } else {
            FailureReporter.reportDeleteFailure()
        }
        return t
    }
    /**
     * Unlike delete, this neither logs nor reports failure; it only passes the DAO's result
     * through.
     */
    suspend fun deleteAll(entitys: Array<out FileEntity>): Int {
        return VelreVelDatabase.getDatabase().fileEntityDao().deleteAll(*entitys)
    }
    suspend fun findByName(s: String): FileEntity? {
        return VelreVelDatabase.getDatabase().fileEntityDao().findByName(s)
    }
    suspend fun findById(id: Long): FileEntity? {
        return VelreVelDatabase.getDatabase().fileEntityDao().findById(id)
    }
    override suspend fun findByParentId(
        id: Long, page: Int, pageSize: Int, sort: Int
    ): List<FileEntity> {
        // Page is zero-based: page 2 with pageSize 20 gives limit 20 and offset 40, so rows 41 to
        // 60.
        return VelreVelDatabase.getDatabase().fileEntityDao()
            .findByParentId(id, pageSize, page * pageSize, sort)
    }

    override suspend fun findByFileTypeIn(
        type: Int, parentId: Long, page: Int, pageSize: Int, sort: Int
    ): List<FileEntity> {
        val ids = FileTypeHelper.getIds(type)
        return VelreVelDatabase.getDatabase().fileEntityDao()
            .findByFileTypeIn(ids, parentId, pageSize, page * pageSize, sort)
    }
    suspend fun getAllFiles(): List<FileEntity> =
        VelreVelDatabase.getDatabase().fileEntityDao().getAllFiles()
    override suspend fun getFilesOf(
        type: Int, page: Int, pageSize: Int, sort: Int
    ): List<FileEntity> {
        // With no signed-in account the DAO receives a null account id.
        val account = GoogleLoginHelper.getSignedInAccount(VelreVelApplication.getInstance())
        val ids = FileTypeHelper.getIds(type)
        return VelreVelDatabase.getDatabase().fileEntityDao()
            .getFilesOf(ids, pageSize, page * pageSize, sort, account?.id)
            .map {
                // Copy the backup state of the signed-in account onto the entity
                it.fileEntity.backupState = it.backupState
                it.fileEntity.backupDriveId = it.backupDriveId
                it.fileEntity
            }
    }

    suspend fun findByIdNew(id: Long): FileEntity? {
        val account = GoogleLoginHelper.getSignedInAccount(VelreVelApplication.getInstance())
        val result: FileEntityWithBackup? = VelreVelDatabase.getDatabase().fileEntityDao()
            .findByIdNew(id, account?.id)
        // Backup fields are copied only when a row is found; otherwise null is returned.
        if (result != null) {
            result.fileEntity.backupState = result.backupState
            result.fileEntity.backupDriveId = result.backupDriveId
        }
        return result?.fileEntity
    }

    fun getFileCountLive(): LiveData<Int> {
        return VelreVelDatabase.getDatabase().fileEntityDao()
            .getFileCountLive()
    }

    /**
     * Unlike getFileCountLive, this returns the count once instead of an observable value.
     */
    fun getFileCount2(): Int {
        return VelreVelDatabase.getDatabase().fileEntityDao().getFileCount()
    }

    override fun findByParentIdNew(
        id: Long, page: Int, pageSize: Int, sort: Int
    ): LiveData<List<FileEntity>> {
        // The account is read once, when this method is called. Every later emission of the
        // returned LiveData uses that same account id, even if sign-in changes.
        val account = GoogleLoginHelper.getSignedInAccount(VelreVelApplication.getInstance())
        return VelreVelDatabase.getDatabase().fileEntityDao()
            .findByParentIdNew(id, pageSize, page * pageSize, sort, account?.id)
            .map { list ->
                list.map {
                    it.fileEntity.backupState = it.backupState
                    it.fileEntity.backupDriveId = it.backupDriveId
                    it.fileEntity
                }
            }
    }

    override fun findByFileTypeInNew(
        type: Int, parentId: Long, page: Int, pageSize: Int, sort: Int
    ): LiveData<List<FileEntity>> {
        val account = GoogleLoginHelper.getSignedInAccount(VelreVelApplication.getInstance())
        // The type code becomes an id list before the query, as in findByFileTypeIn, and is
        // combined with the parent id and the account id.
        val ids = FileTypeHelper.getIds(type)
        return VelreVelDatabase.getDatabase().fileEntityDao()
            .findByFileTypeInNew(ids, parentId, pageSize, page * pageSize, sort, account?.id)
            .map { list ->
                list.map {
                    it.fileEntity.backupState = it.backupState
                    it.fileEntity.backupDriveId = it.backupDriveId
                    it.fileEntity
                }
            }
    }

    /**
     * Uses the DAO's getFilesIn query with the same account handling and unwrapping as
     * findByParentIdNew.
     */
    override fun getFilesInNew(id: Long, page: Int, pageSize: Int, sort: Int): LiveData<List<FileEntity>> {
        val account = GoogleLoginHelper.getSignedInAccount(VelreVelApplication.getInstance())
        return VelreVelDatabase.getDatabase().fileEntityDao()
            .getFilesIn(id, pageSize, page * pageSize, sort, account?.id)
            .map { list ->
                list.map {
                    it.fileEntity.backupState = it.backupState
                    it.fileEntity.backupDriveId = it.backupDriveId
                    it.fileEntity
                }
            }
    }

    override fun getFilesOfNew(
        type: Int, page: Int, pageSize: Int, sort: Int
    ): LiveData<List<FileEntity>> {
        val account = GoogleLoginHelper.getSignedInAccount(VelreVelApplication.getInstance())
        // Filters by type across all parents, unlike findByFileTypeInNew.
        val ids = FileTypeHelper.getIds(type)
        return VelreVelDatabase.getDatabase().fileEntityDao()
            .getFilesOfNew(ids, pageSize, page * pageSize, sort, account?.id)
            .map { list ->
                list.map {
                    it.fileEntity.backupState = it.backupState
                    it.fileEntity.backupDriveId = it.backupDriveId
                    it.fileEntity
                }
            }
    }

    fun getDownloadFilesInNew(page: Int, pageSize: Int): LiveData<List<FileEntity>> {
        val account = GoogleLoginHelper.getSignedInAccount(VelreVelApplication.getInstance())
        // Takes no type or parent filter; only the page and the account id reach the DAO.
        return VelreVelDatabase.getDatabase().fileEntityDao()
            .getDownloadFilesIn(pageSize, page * pageSize, account?.id)
            .map { list ->
                list.map {
                    it.fileEntity.backupState = it.backupState
                    it.fileEntity.backupDriveId = it.backupDriveId
                    it.fileEntity
                }
            }
    }

    /**
     * Passes page and pageSize unchanged, in that order, instead of a limit and a computed offset
     * as the other paged methods do.
     */
    suspend fun getFilesPage(page: Int, pageSize: Int): List<FileEntity> =
        VelreVelDatabase.getDatabase().fileEntityDao().getFilesPage(page, pageSize)
}
