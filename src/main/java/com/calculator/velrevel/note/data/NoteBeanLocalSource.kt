/*
 * Reads and writes notes through the Room note DAO from the database singleton, and pairs each
 * note with its backup state for the current valid Google account. The query methods look up that
 * account first and pass its id, or null when there is none, to the DAO.
 */
package com.calculator.velrevel.note.data

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.drive.utils.GoogleLoginHelper

class NoteBeanLocalSource private constructor() : NoteBeanDataSource {
    override suspend fun insertNotes(vararg beans: NoteBean): LongArray {
        return VelreVelDatabase.getInstance().noteDao.insertNotes(*beans)
    }
    
    override suspend fun updateNotes(vararg beans: NoteBean): Int {
        return VelreVelDatabase.getInstance().noteDao.deleteNotes(*beans)
    }

    /**
     * This method does not suspend, so the account lookup and the query run on the caller's
     * thread.
     */
    override fun getNotes(): List<NoteSyncModel> {
        val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.instance)
        return VelreVelDatabase.getInstance().noteDao.getActiveNotesWithBackup(account?.id)
            .map { NoteSyncModel(it.noteBean, it.backupState, it.backupDriveId) }
    }

    override suspend fun getNewOneNew(): NoteBean? {
        val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.instance)
        // Copy the sync state of the latest note onto the returned bean
        return VelreVelDatabase.getInstance().noteDao.getLatestNoteWithBackup(account?.id).also {
            // If the query found nothing, `it` is null, the safe calls skip both assignments, and
            // the method returns null.
            it?.noteBean?.backupState = it?.backupState ?: 0
            it?.noteBean?.backupDriveId = it?.backupDriveId ?: ""
        }?.noteBean
    }

    suspend fun getNoteById(id: Long): NoteBean {
        // Throws NullPointerException when no note has this id.
        return VelreVelDatabase.getInstance().noteDao.getNoteById(id)!!
    }

    companion object {
        @Volatile
        private var instance: NoteBeanLocalSource? = null

        private val LOCK = Any()

        fun getInstance(): NoteBeanLocalSource {
            // The volatile field lets later calls skip the lock, and the second check stops two
            // racing threads from each creating an instance.
            if (instance == null) {
                synchronized(LOCK) {
                    if (instance == null) {
                        instance = NoteBeanLocalSource()
                    }
                }
            }
            return instance!!
        }
    }
}
