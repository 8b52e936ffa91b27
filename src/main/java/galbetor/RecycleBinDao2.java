/*
 * Room data access for recycle_table rows as RecycleItem. It offers suspending calls that take a
 * Continuation, plus one LiveData query joined with backup state.
 */
package galbetor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.TypeConverters;

import com.calculator.velrevel.filemgr.data.FileEntity;

import java.util.List;

@Dao
public interface RecycleBinDao2 {
    /**
     * Conflicting rows are replaced instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertAll(RecycleItem[] items, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM recycle_table ORDER BY delete_time DESC")
    Object getAll(Continuation<? super List<RecycleItem>> continuation);

    /**
     * The LEFT JOIN keeps items that have no matching BackupBean for userId, and leaves
     * backupState and backupDriveId null for them. Rows with id 0 or less are left out.
     */
    @Query("SELECT DISTINCT rt.*, bb.state AS backupState, bb.driveId AS backupDriveId FROM recycle_table rt LEFT JOIN BackupBean bb ON rt.origin_id = bb.fileId AND rt.backup_fileType = bb.fileType AND bb.userId=:userId WHERE rt.id > 0 ORDER BY delete_time DESC")
    LiveData<List<RecycleSyncModel>> getBackupJoinedItems(String userId);

    @Query("SELECT * FROM recycle_table WHERE origin_id=:originId")
    Object getByOriginId(long originId, Continuation<? super RecycleItem> continuation);

    /**
     * EntityConverters turns the FileEntity into the stored column value; only rows that match
     * both originId and fileType change.
     */
    @TypeConverters({EntityConverters.class})
    @Query("UPDATE recycle_table SET file_entity = :fileEntity WHERE origin_id = :originId AND file_type = :fileType")
    Object updateFileEntity(long originId, FileEntity fileEntity, int fileType, Continuation<? super Unit> continuation);

    @Delete
    Object deleteAll(RecycleItem[] items, Continuation<? super Integer> continuation);
}
