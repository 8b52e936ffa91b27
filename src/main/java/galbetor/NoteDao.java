/*
 * Declares Room queries over note_table, most of them Kotlin suspend functions whose results
 * arrive through the trailing Continuation. The backup variants LEFT JOIN BackupBean rows of
 * fileType 1 for the given user. Notes without such a row still appear, with null backupState and
 * backupDriveId.
 */
package galbetor;

import kotlin.coroutines.Continuation;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.calculator.velrevel.note.data.NoteBean;

import java.util.List;

@Dao
public interface NoteDao {
    @Query("SELECT * FROM note_table WHERE id=:id")
    Object getNoteById(long id, Continuation<? super NoteBean> continuation);

    @Query("SELECT * FROM note_table ORDER BY edit_temp DESC")
    Object getAllNotes(Continuation<? super List<NoteBean>> continuation);

    /**
     * LIMIT 0,1 keeps only the most recently edited note, or no row when the table is empty.
     */
    @Query("SELECT nt.*, bb.state AS backupState, bb.driveId AS backupDriveId FROM note_table nt LEFT JOIN BackupBean bb ON nt.id = bb.fileId AND bb.fileType=1 AND bb.userId=:userId ORDER BY edit_temp DESC LIMIT 0,1")
    Object getLatestNoteWithBackup(String userId, Continuation<? super NoteSyncModel> continuation);

    /**
     * Not a suspend function, so it runs on the calling thread. It skips notes whose in_recycle is
     * not 0.
     */
    @Query("SELECT nt.*, bb.state AS backupState, bb.driveId AS backupDriveId FROM note_table nt LEFT JOIN BackupBean bb ON nt.id = bb.fileId AND bb.fileType=1 AND bb.userId=:userId WHERE in_recycle = 0 ORDER BY edit_temp DESC")
    List<NoteSyncModel> getActiveNotesWithBackup(String userId);

    /**
     * The subquery finds the newest edit_temp among non-recycled notes whose title differs from
     * the argument.
     */
    @Query("SELECT edit_temp from note_table WHERE edit_temp = (SELECT MAX(edit_temp) FROM note_table WHERE in_recycle = 0 AND title != :title)")
    Object getLatestEditTime(String title, Continuation<? super Long> continuation);

    /**
     * Strategy 1 is Room's REPLACE: a row with an existing primary key is overwritten, and the
     * returned array holds the inserted row ids.
     */
    @Insert(onConflict = 1)
    public Object insertNotes(NoteBean[] noteBeans, Continuation<? super long[]> continuation);


    @Delete
    Object deleteNotes(NoteBean[] noteBeans, Continuation<? super Integer> continuation);

}
