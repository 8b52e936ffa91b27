/*
 * Room data access for file_table, where each method's SQL is generated from its annotation.
 * LiveData methods re-run and emit whenever the tables they read change. Methods taking a
 * CoroutineContinuation are suspend functions called from Kotlin, and their Object return is the
 * coroutine result or the suspension marker. Queries returning FileWithBackup add each row's
 * backup state and drive id for one user, while FileEntity queries return plain rows. Paging is
 * done with LIMIT and OFFSET; for example, limit 50 and offset 100 skips 100 rows and returns at
 * most 50.
 */
package com.calculator.velrevel.filemgr.data;

import galbetor.CoroutineContinuation;
import galbetor.FileWithBackup;
import kotlin.Unit;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface FileDao {
    /**
     * LEFT JOIN keeps files that have no matching backup, and their backupState and backupDriveId
     * come back NULL. A file with more than one matching BackupBean row appears once per match.
     * There is no ORDER BY, so page contents follow SQLite's row order.
     */
    @Query("SELECT ft.*, bb.state AS backupState, bb.driveId AS backupDriveId from file_table ft LEFT JOIN BackupBean bb ON ft.id = bb.fileId AND bb.fileType=0 AND bb.userId=:userId WHERE parent_id = :parentId AND in_recycle = :in_recycle LIMIT :limit OFFSET :offset ")
    LiveData<List<FileWithBackup>> findBackupByParentLive(long parentId, int in_recycle, int limit, int offset, String userId);
    
    /**
     * Runs the same SQL as findBackupByParentLive, with the same joined backup columns.
     */
    @Query("SELECT ft.*, bb.state AS backupState, bb.driveId AS backupDriveId from file_table ft LEFT JOIN BackupBean bb ON ft.id = bb.fileId AND bb.fileType=0 AND bb.userId=:userId WHERE parent_id = :parentId AND in_recycle = :in_recycle LIMIT :limit OFFSET :offset ")
    LiveData<List<FileWithBackup>> findByParentLive(long parentId, int in_recycle, int limit, int offset, String userId);


    /**
     * Emits a new count whenever file_table changes, and 0 when nothing matches.
     */
    @Query("SELECT COUNT(id) FROM file_table WHERE is_download = :isDownload AND in_recycle = :in_recycle")
    LiveData<Integer> getDownloadFileCount(boolean isDownload, int in_recycle);
    
    @Query("SELECT ft.*, bb.state AS backupState, bb.driveId AS backupDriveId from file_table ft LEFT JOIN BackupBean bb ON ft.id = bb.fileId AND bb.fileType=0 AND bb.userId=:userId WHERE is_download = 1 AND in_recycle = 0 LIMIT :limit OFFSET :offset ")
    LiveData<List<FileWithBackup>> findDownloadedLive(int limit, int offset, String userId);

    
    /**
     * Room expands the int array into one bind parameter per element, so {11, 12} becomes IN (?,
     * ?).
     */
    @Query("SELECT ft.*, bb.state AS backupState, bb.driveId AS backupDriveId FROM file_table ft LEFT JOIN BackupBean bb ON ft.id = bb.fileId AND bb.fileType=0 AND bb.userId=:userId WHERE file_type IN (:fileType) AND in_recycle = :in_recycle LIMIT :limit OFFSET :offset ")
    LiveData<List<FileWithBackup>> findByTypesLive(int[] fileType, int in_recycle, int limit, int offset, String userId);


    @Query("SELECT COUNT(id) FROM file_table WHERE file_type IN (:fileType) AND in_recycle = :in_recycle")
    LiveData<Integer> getFileTypeCountNew(int[] fileType, int in_recycle);

    /**
     * Counts non-recycled downloaded rows and hands the result to the coroutine.
     */
    @Query("SELECT count(*) from file_table WHERE in_recycle = 0 AND is_download = true")
    Object countDownloaded(CoroutineContinuation<? super Integer> next);


    /**
     * The subquery finds the newest timestamp among non-recycled, non-downloaded rows of the type.
     * With no such rows it yields NULL, and NULL never compares equal, so the outer query returns
     * no row.
     */
    @Query("SELECT last_update from file_table WHERE last_update = (SELECT MAX(last_update) FROM file_table WHERE file_type = :fileType AND in_recycle = 0 AND is_download = false)")
    Object latestUpdateByType(int fileType, CoroutineContinuation<? super Long> next);

    @Query("SELECT last_update from file_table WHERE last_update = (SELECT MAX(last_update) FROM file_table WHERE in_recycle = 0 AND is_download = true)")
    Object latestUpdate(CoroutineContinuation<? super Long> next);


    /**
     * Returns FileEntity rows without backup columns, unlike the Live variant.
     */
    @Query("SELECT * from file_table WHERE parent_id = :parentId AND in_recycle = :in_recycle LIMIT :limit OFFSET :offset ")
    Object findByParent(long parentId, int in_recycle, int limit, int offset, CoroutineContinuation<? super List<FileEntity>> next);

    @Query("SELECT count(*) from file_table WHERE file_type = :fileType AND in_recycle = 0 AND is_download = false")
    Object countByType(int fileType, CoroutineContinuation<? super Integer> next);


    /**
     * Uses fixed filters for downloaded, non-recycled rows, so only the paging values are bound.
     */
    @Query("SELECT * from file_table WHERE is_download = 1 AND in_recycle = 0 LIMIT :limit OFFSET :offset ")
    Object findDownloadedPage(int limit, int offset, CoroutineContinuation<? super List<FileEntity>> next);
    /**
     * Narrows by both type set and parent folder, with paging.
     */
    @Query("SELECT * from file_table WHERE file_type IN (:fileType) AND parent_id = :parentId AND in_recycle = :in_recycle LIMIT :limit OFFSET :offset ")
    Object findByTypesAndParent(int[] fileType, long parentId, int in_recycle, int limit, int offset, CoroutineContinuation<? super List<FileEntity>> next);

    /**
     * 使用 LEFT JOIN 关联 BackupBean 表，获取带备份状态的分页列表。
     */
    @Query("SELECT ft.*, bb.state AS backupState, bb.driveId AS backupDriveId FROM file_table ft LEFT JOIN BackupBean bb ON ft.id = bb.fileId AND bb.fileType=0 AND bb.userId=:userId WHERE file_type IN (:fileType) AND in_recycle = :in_recycle LIMIT :limit OFFSET :offset ")
    Object findByTypes(int[] fileType, int in_recycle, int limit, int offset, String userId, CoroutineContinuation<? super List<FileWithBackup>> next);

    /**
     * REPLACE deletes any row that conflicts on a unique key and inserts the new one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertFiles(FileEntity[] files, CoroutineContinuation<? super Unit> next);

    /**
     * Resolves to the SQLite row id of the inserted or replacing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertFile(FileEntity files, CoroutineContinuation<? super Long> next);

    /**
     * Rows are matched by primary key, and the result is how many were updated; entities with no
     * stored row are skipped.
     */
    @Update
    Object updateFiles(FileEntity[] files, CoroutineContinuation<? super Integer> next);

    /**
     * Deletes by primary key and resolves to the number of rows removed.
     */
    @Delete
    Object deleteFiles(FileEntity[] files, CoroutineContinuation<? super Integer> next);


    // Counts every file except those of type 0 (downloads)
    @Query("SELECT COUNT(id) FROM file_table WHERE file_type != 0")
    int getFileCount();

    @Query("SELECT ft.*, bb.state AS backupState, bb.driveId AS backupDriveId from file_table ft LEFT JOIN BackupBean bb ON ft.id = bb.fileId AND bb.fileType=0 AND bb.userId=:userId WHERE file_type IN (:fileType) AND parent_id = :parentId AND in_recycle = :in_recycle LIMIT :limit OFFSET :offset ")
    LiveData<List<FileWithBackup>> findByTypesAndParentLive(int[] fileType, long parentId, int in_recycle, int limit, int offset, String userId);


    /**
     * Resolves to one matching row, the first if several share the path and name.
     */
    @Query("SELECT * FROM file_table WHERE path = :oriPath AND name=:name")
    Object findByPathAndName(String oriPath, String name, CoroutineContinuation<? super FileEntity> next);

    @Query("SELECT * FROM file_table WHERE file_type = :fileType AND name=:name")
    Object findByTypeAndName(int fileType, String name, CoroutineContinuation<? super FileEntity> next);

    /**
     * Looks up by primary key; with no matching row the Kotlin caller gets null.
     */
    @Query("SELECT * FROM file_table WHERE id = :id")
    Object findById(long id, CoroutineContinuation<? super FileEntity> next);

    /**
     * Finds a file by its hidden name.
     */
    @Query("SELECT * FROM file_table WHERE hide_name=:hideName")
    Object findByHideName(String hideName, CoroutineContinuation<? super FileEntity> next);

    /**
     * Loads the whole table in one query, with no paging.
     */
    @Query("SELECT * FROM file_table")
    Object findAll(CoroutineContinuation<? super List<FileEntity>> next);
    
    // --- Backup Queries ---
    
    @Query("SELECT ft.*, bb.state AS backupState, bb.driveId AS backupDriveId FROM file_table ft LEFT JOIN BackupBean bb ON ft.id = bb.fileId AND bb.fileType=0 AND bb.userId=:userId WHERE ft.id = :id")
    Object findWithBackup(long id, String userId, CoroutineContinuation<? super FileWithBackup> next);

    // Default-argument helpers: bit 1 and 2 of the mask select the default values
    final class DefaultImpls {
        /**
         * For example, mask 3 calls getDownloadFileCount(true, 0), and mask 2 keeps the given
         * isDownload but uses 0 for inRecycle. A non-null superCall always throws.
         */
        public static LiveData<Integer> getDownloadFileCount$default(FileDao dao, boolean isDownload, int inRecycle, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDownloadFileCount");
            }
            return dao.getDownloadFileCount((mask & 1) != 0 ? true : isDownload, (mask & 2) != 0 ? 0 : inRecycle);
        }

        /**
         * Only bit 2 is checked, and fileTypes is always passed through unchanged.
         */
        public static LiveData<Integer> getFileTypeCountNew$default(FileDao dao, int[] fileTypes, int inRecycle, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFileTypeCountNew");
            }
            return dao.getFileTypeCountNew(fileTypes, (mask & 2) != 0 ? 0 : inRecycle);
        }
    }

}
