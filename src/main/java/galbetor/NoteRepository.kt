package galbetor

import com.calculator.velrevel.note.data.NoteBean
import com.calculator.velrevel.note.data.NoteBeanLocalSource
import com.calculator.velrevel.note.data.NoteSyncModel

/**
 * Construction is private, so every caller shares the single instance from getInstance.
 */
class NoteRepository private constructor() {
    private val noteStore = NoteBeanLocalSource.getInstance()

    suspend fun deleteNotes(vararg beans: NoteBean): Boolean {
        val success = noteStore.updateNotes(*beans)
        return success != 0
    }

    /**
     * The latest edited note with its backup state, or null when there is none.
     */
    suspend fun loadNotes(): NoteBean? {
        return noteStore.getNewOneNew()
    }

    fun getAllNotes(): List<NoteSyncModel> {
        return noteStore.getNotes()
    }

    suspend fun saveNotes(vararg beans: NoteBean): Boolean {
        noteStore.insertNotes(*beans)
        return true
    }

    /**
     * Puts the notes in the recycle bin. note_table has no recycle column since version 22, so the
     * notes leave the table (they are not listed any more) and restoreNotes inserts them again.
     */
    suspend fun putNotes(vararg beans: NoteBean): Boolean = deleteNotes(*beans)

    /** Brings notes back from the recycle bin: inserted again under their ids. */
    suspend fun restoreNotes(vararg beans: NoteBean): Boolean = saveNotes(*beans)

    companion object {
        private val LOCK = Any()
        private var instance: NoteRepository? = null

        /**
         * Every read takes LOCK, so the first caller creates the instance and later callers get
         * that same one.
         */
        fun get(): NoteRepository = getInstance

        val getInstance: NoteRepository
            get() {
                synchronized(LOCK) {
                    if (instance == null) {
                        instance = NoteRepository()
                    }
                    return instance!!

                }
            }
    }

}
