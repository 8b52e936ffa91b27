package galbetor

import com.calculator.velrevel.note.data.NoteBean
import com.calculator.velrevel.note.data.NoteSyncModel

/** The notes with their backup state, for the signed-in account. */
interface NoteRepository2 {
    /** The new row ids. */
    suspend fun insertNotes(vararg noteBean: NoteBean): LongArray

    /** The number of notes removed. */
    suspend fun deleteNotes(vararg noteBean: NoteBean): Int

    /** Every note that is not deleted, with its backup record of the account. Blocking. */
    fun getAllNotes(): List<NoteSyncModel>

    /** The latest edited note with its backup state, or null when there is none. */
    suspend fun queryNotes(): NoteBean?

    suspend fun loadNote(id: Long): NoteBean?
}
