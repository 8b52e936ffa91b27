/*
 * Lazily created, process-wide repository whose note operations all go to the note DAO of the
 * shared database. Inserts, deletes and id lookups ignore accounts. Listing and latest-note
 * queries first resolve the valid Google account and pass its id, or null when there is no
 * account.
 */
package galbetor

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.drive.utils.GoogleLoginHelper
import com.calculator.velrevel.note.data.NoteBean
import com.calculator.velrevel.note.data.NoteSyncModel

/**
 * Singleton over the note DAO. Note listing and lookup are scoped to the currently valid Google
 * account.
 */
class NoteBackupManager private constructor() : NoteRepository2 {
    companion object {
        @Volatile
        private var INSTANCE: NoteBackupManager? = null
        private val lock = Any()

        /**
         * Uses double-checked locking: the volatile read skips the lock once an instance exists,
         * and the second check inside the lock stops two racing threads from each building one.
         */
        fun getInstance(): NoteBackupManager {
            return INSTANCE ?: synchronized(lock) {
                INSTANCE ?: NoteBackupManager().also { INSTANCE = it }
            }
        }
    }

    override suspend fun insertNotes(vararg noteBean: NoteBean): LongArray =
        VelreVelDatabase.getInstance().noteDao.insertNotes(*noteBean)

    override suspend fun deleteNotes(vararg noteBean: NoteBean): Int =
        VelreVelDatabase.getInstance().noteDao.deleteNotes(*noteBean)

    override fun getAllNotes(): List<NoteSyncModel> {
        val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.getAppContext())
        return VelreVelDatabase.getInstance().noteDao.getActiveNotesWithBackup(account?.id)
    }

    override suspend fun queryNotes(): NoteBean? {
        val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.getAppContext())
        val record = VelreVelDatabase.getInstance().noteDao.getLatestNoteWithBackup(account?.id)
        if (record != null) {
            // Copies the backup columns of the joined record onto the returned bean so callers see
            // its backup state; a null drive id becomes an empty string.
            record.noteBean.backupState = record.backupState
            record.noteBean.backupDriveId = record.backupDriveId ?: ""
        }
        // Returns null when the DAO finds no record for the account.
        return record?.noteBean
    }

    override suspend fun loadNote(id: Long): NoteBean? {
        return VelreVelDatabase.getInstance().noteDao.getNoteById(id)
    }
}
