/*
 * A process-wide singleton that wraps the NoteRepository from RepositoryProvider with array-based
 * note operations. save and putInRecycle always report true. deleteNotes reports whether the
 * delete count was nonzero. putInRecycle sets recycle to 1 on the caller's own NoteBean objects
 * before saving them.
 */
package galbetor

import com.calculator.velrevel.note.data.NoteBean

class NoteBeanRepository private constructor() {
    private val repository: NoteRepository = RepositoryProvider.getInstance()

    suspend fun save(array: Array<NoteBean>): Boolean {
        repository.save(*array)
        return true
    }

    suspend fun deleteNotes(array: Array<NoteBean>): Boolean {
        return repository.delete(*array) != 0
    }

    suspend fun loadNote(): NoteBean {
        return repository.loadNote()
    }

    fun getNoteList(): List<NoteItem> {
        return repository.getNoteList()
    }

    suspend fun putInRecycle(array: Array<NoteBean>): Boolean {
        array.forEach { it.recycle = 1 }
        repository.save(*array)
        return true
    }

    companion object {
        private val LOCK: Any = Any()
        private var sInstance: NoteBeanRepository? = null

        val instance: NoteBeanRepository
            get() {
                // Every access takes the lock, so concurrent first calls cannot create two
                // instances.
                synchronized(LOCK) {
                    if (sInstance == null) {
                        sInstance = NoteBeanRepository()
                    }
                    return sInstance!!
                }
            }
    }
}
