/*
 * Serves notes and their backup records from the app database through one shared instance. Backup
 * queries are limited to the id of the last valid Google account, or get null when there is none.
 * getNewestNote copies the backup fields of the joined row onto the note it returns.
 */
package galbetor

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.drive.utils.GoogleLoginHelper
import com.calculator.velrevel.note.data.NoteBean

class RepositoryProvider private constructor() : NoteRepository {

    override suspend fun updateNotes(beans: Array<NoteBean>): Int {
        return VelreVelDatabase.getInstance().noteDao().deleteNotes(*beans)
    }

    override suspend fun insertNotes(beans: Array<NoteBean>): LongArray {
        return VelreVelDatabase.getInstance().noteDao().insertNotes(*beans)
    }

    override suspend fun getNewestNote(): NoteBean? {
        val account = GoogleLoginHelper.getLastValidAccount(VelreVelApplication.getInstance())
        // A missing row or a row without a note gives null, and a null drive id becomes an empty
        // string.
        return VelreVelDatabase.getInstance().noteDao().getLatestNoteWithBackup(account?.id)?.apply {
            noteBean?.backupState = backupState
            noteBean?.backupDriveId = backupDriveId ?: ""
        }?.noteBean
    }

    override fun getBackupRecords(): List<NoteItem> {
        val account = GoogleLoginHelper.getLastValidAccount(VelreVelApplication.getInstance())
        return VelreVelDatabase.getInstance().noteDao().getActiveNotesWithBackup(account?.id)
    }

    suspend fun getNoteById(l: Long): NoteBean? {
        return VelreVelDatabase.getInstance().noteDao().getNoteById(l)
    }

    companion object {

        /**
         * Volatile, so threads reading it outside the lock see the stored instance.
         */
        @Volatile
        private var instance: RepositoryProvider? = null
        private val lock = Any()

        fun getInstance(): RepositoryProvider {
            if (instance == null) {
                synchronized(lock) {
                    // This second check stops two threads that both saw null from each creating an
                    // instance.
                    if (instance == null) {
                        instance = RepositoryProvider()
                    }
                }
            }
            return instance!!
        }
    }

}
