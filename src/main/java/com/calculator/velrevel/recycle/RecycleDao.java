/*
 * Declares Room access to recycle_table in the Java shape of Kotlin suspend functions: every
 * method except getAllWithBackup takes a Continuation and returns Object, which Kotlin callers see
 * as a suspending call. The list queries sort by delete_time descending, so the newest deletion
 * comes first. getAllWithBackup instead hands back LiveData, which Room refreshes when its tables
 * change.
 */
package com.calculator.velrevel.recycle;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.TypeConverters;

import com.calculator.velrevel.filemgr.data.FileEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface RecycleDao {

    @Query("SELECT * FROM recycle_table ORDER BY delete_time DESC")
    Object getAll(Continuation<? super List<RecycleItem>> $completion);


    /**
     * With REPLACE, an item whose key already exists overwrites the stored row instead of failing
     * the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertItems(RecycleItem[] items, Continuation<? super Unit> $completion);

    /**
     * Every row that matches both originId and fileType gets the new FileEntity, stored as text
     * through RecycleConverters.
     */
    @Query("UPDATE recycle_table SET file_entity = :fileEntity WHERE origin_id = :originId AND file_type = :fileType")
    @TypeConverters({RecycleConverters.class})
    Object updateFileEntity(long originId, FileEntity fileEntity, int fileType, Continuation<? super Unit> $completion);

    @Delete
    Object deleteItems(RecycleItem[] items, Continuation<? super Integer> $completion);



    @Query("SELECT * FROM recycle_table WHERE origin_id=:originId")
    Object findByOriginId(long originId, Continuation<? super RecycleItem> $completion);

    /**
     * The LEFT JOIN keeps items that have no BackupBean match, with NULL backup columns; userId
     * narrows only the join, not the items returned.
     */
    @Query("SELECT DISTINCT rt.*, bb.state AS backupState, bb.driveId AS backupDriveId FROM recycle_table rt LEFT JOIN BackupBean bb ON rt.origin_id = bb.fileId AND rt.backup_fileType = bb.fileType AND bb.userId=:userId WHERE rt.id > 0 ORDER BY delete_time DESC")
    LiveData<List<RecycleSyncModel>> getAllWithBackup(String userId);


}
