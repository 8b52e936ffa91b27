package galbetor

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.calculator.velrevel.note.data.NoteBean
import com.calculator.velrevel.note.data.NoteSyncModel

/**
 * Room DAO over note_table, implemented by NoteDaoImpl. The backup queries LEFT JOIN BackupBean
 * (fileType 1 = note) for the given Drive account, so notes without a backup row still come back.
 */
@Dao
interface NoteDao {
    @Query("SELECT * FROM note_table WHERE id=:id")
    suspend fun getNoteById(id: Long): NoteBean?

    @Query("SELECT * FROM note_table ORDER BY edit_temp DESC")
    suspend fun getAllNotes(): List<NoteBean>

    @Query("SELECT nt.*, bb.state AS backupState, bb.driveId AS backupDriveId FROM note_table nt LEFT JOIN BackupBean bb ON nt.id = bb.fileId AND bb.fileType=1 AND bb.userId=:userId ORDER BY edit_temp DESC LIMIT 0,1")
    suspend fun getLatestNoteWithBackup(userId: String?): NoteSyncModel?

    @Query("SELECT nt.*, bb.state AS backupState, bb.driveId AS backupDriveId FROM note_table nt LEFT JOIN BackupBean bb ON nt.id = bb.fileId AND bb.fileType=1 AND bb.userId=:userId WHERE recycle_time = 0 ORDER BY edit_temp DESC")
    fun getActiveNotesWithBackup(userId: String?): List<NoteSyncModel>

    /** The notes in the recycle bin. */
    @Query("SELECT * FROM note_table WHERE recycle_time != 0")
    fun getRecycledNotes(): LiveData<List<NoteBean>>

    /** edit_temp of the newest note whose title is not this one, or null when there is none. */
    @Query("SELECT edit_temp from note_table WHERE edit_temp = (SELECT MAX(edit_temp) FROM note_table WHERE recycle_time = 0 AND title != :title)")
    suspend fun getLatestEditTime(title: String): Long?

    @Insert(onConflict = 1)
    suspend fun insertNotes(vararg noteBeans: NoteBean): LongArray

    @Delete
    suspend fun deleteNotes(vararg noteBeans: NoteBean): Int
}
