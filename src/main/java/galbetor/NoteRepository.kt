package galbetor

import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.note.data.NoteBean
import com.calculator.velrevel.note.data.NoteBeanRepository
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

    /** Puts the notes in the recycle bin: their rows stay, with recycle_time set. */
    suspend fun putNotes(vararg beans: NoteBean): Boolean = NoteBeanRepository.getInstance().putInRecycle(*beans)

    /** Brings notes back from the recycle bin: stored again with recycle_time cleared. */
    suspend fun restoreNotes(vararg beans: NoteBean): Boolean = saveNotes(*beans.onEach { it.recycle = 0 })

    /** The notes in the recycle bin, followed as they change. */
    fun getRecycledNotes() = VelreVelDatabase.getInstance().noteDao.getRecycledNotes()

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
