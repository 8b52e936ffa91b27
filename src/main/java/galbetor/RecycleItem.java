/*
 * Room entity for a row of recycle_table: one deleted file or note with its original id, type and
 * delete time, plus fields that are filled at runtime and never stored. The FileEntity and
 * NoteBean columns go through EntityConverters. Equality and hashing use only the stored content
 * fields, not the generated id or the runtime fields.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.calculator.velrevel.filemgr.data.FileEntity;
import com.calculator.velrevel.note.data.NoteBean;

@Entity(tableName = "recycle_table")
@TypeConverters(EntityConverters.class)
public final class RecycleItem {
    /**
     * Stays 0 until Room assigns it on insert (autoGenerate treats 0 as unset) or setId is called.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;

    @ColumnInfo(name = "origin_id")
    private long originId;

    @ColumnInfo(name = "file_type")
    private int fileType;

    /**
     * Not a column; the constructor sets it to an empty string.
     */
    @Ignore
    private String label;

    @ColumnInfo(name = "backup_fileType")
    private int backupFileType;

    @ColumnInfo(name = "file_entity")
    private FileEntity fileEntity;

    @ColumnInfo(name = "note_bean")
    private NoteBean noteBean;

    /**
     * Not a column, so it resets to 0 whenever the row is loaded.
     */
    @Ignore
    private int transientType;

    /**
     * defaultValue sets only the SQL column default; the constructor always takes an explicit
     * value.
     */
    @ColumnInfo(name = "delete_time", defaultValue = "CURRENT_TIMESTAMP")
    private long deleteTime;

    /**
     * Backup state and Drive id of the item's file or note for the signed-in account; not stored,
     * filled from BackupBean when the items are listed.
     */
    @Ignore
    private int backupState;

    /**
     * Starts as an empty string rather than null.
     */
    @Ignore
    private String backupDriveId = "";

    /**
     * Takes no id or backupFileType parameter; those are set later through setId and the setters.
     */
    public RecycleItem(int fileType, FileEntity fileEntity, NoteBean noteBean, long deleteTime, long originId) {
        this.fileType = fileType;
        this.fileEntity = fileEntity;
        this.noteBean = noteBean;
        this.deleteTime = deleteTime;
        this.originId = originId;
        this.label = "";
    }

    public final long getOriginId() {
        return this.originId;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getBackupFileType() {
        return this.backupFileType;
    }

    public final int getTransientType() {
        return this.transientType;
    }

    public final long getDeleteTime() {
        return this.deleteTime;
    }

    public final int getFileType() {
        return this.fileType;
    }

    public final FileEntity getFileEntity() {
        return this.fileEntity;
    }

    public final long getId() {
        return this.id;
    }

    public final NoteBean getNoteBean() {
        return this.noteBean;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setBackupFileType(int backupFileType) {
        this.backupFileType = backupFileType;
    }

    public final void setTransientType(int transientType) {
        this.transientType = transientType;
    }

    public final void setId(long id) {
        this.id = id;
    }

    /** The recycled note, the name the recycle manager uses for noteBean. */
    public final NoteBean getNote() {
        return this.noteBean;
    }

    /** When the item was put in the recycle bin (deleteTime). */
    public final long getTime() {
        return this.deleteTime;
    }

    /** Drive backup file type (DriveManager.FileType) of the item, stored as backup_fileType. */
    public final int getType() {
        return this.backupFileType;
    }

    /**
     * Writes the same field as setBackupFileType.
     */
    public final void setType(int type) {
        this.backupFileType = type;
    }

    public final int getBackupState() {
        return this.backupState;
    }

    public final void setBackupState(int backupState) {
        this.backupState = backupState;
    }

    public final String getBackupDriveId() {
        return this.backupDriveId;
    }

    public final void setBackupDriveId(String backupDriveId) {
        this.backupDriveId = backupDriveId;
    }

    /**
     * Compares fileType, fileEntity, noteBean, deleteTime and originId, so two rows with different
     * ids but the same content are equal. Null entities compare equal to each other.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecycleItem)) {
            return false;
        }
        RecycleItem recycleItem = (RecycleItem) obj;
        if (this.fileType != recycleItem.fileType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileEntity, recycleItem.fileEntity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.noteBean, recycleItem.noteBean)) {
            return false;
        }
        if (this.deleteTime != recycleItem.deleteTime) {
            return false;
        }
        return this.originId == recycleItem.originId;
    }

    @Override
    public int hashCode() {
        // Folds the five fields used by equals with factor 31, with nulls counting as 0. For
        // example, fileType 1 with null entities and zero times gives 31^4 = 923521.
        int i = this.fileType * 31;
        FileEntity fileEntity = this.fileEntity;
        int hashCode = (i + (fileEntity != null ? fileEntity.hashCode() : 0)) * 31;
        NoteBean noteBean = this.noteBean;
        return ((((hashCode + (noteBean != null ? noteBean.hashCode() : 0)) * 31) + Long.hashCode(this.deleteTime)) * 31) + Long.hashCode(this.originId);
    }

    @Override
    public String toString() {
        int i = this.fileType;
        FileEntity fileEntity = this.fileEntity;
        NoteBean noteBean = this.noteBean;
        long deleteTime = this.deleteTime;
        long originId = this.originId;
        // Labels noteBean as note and deleteTime as deleteTemp.
        return "RecycleItem(fileType=" + i + ", fileEntity=" + fileEntity + ", note=" + noteBean + ", deleteTemp=" + deleteTime + ", originId=" + originId + ")";
    }
}
