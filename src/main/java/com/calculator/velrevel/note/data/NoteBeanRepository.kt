/*
 * Thin layer over the local source that turns write results into Booleans; save and putInRecycle
 * return true whatever the insert reports.
 */
package com.calculator.velrevel.note.data

class NoteBeanRepository private constructor() {
    private val source = NoteBeanLocalSource.getInstance()

    suspend fun save(vararg beans: NoteBean): Boolean {
        source.insertNotes(beans = beans)
        return true
    }

    suspend fun deleteNotes(vararg beans: NoteBean): Boolean {
        return source.updateNotes(beans = beans) != 0
    }

    /**
     * Flags the caller's own bean objects as recycled, then writes them through the same insert
     * call that save uses.
     */
    suspend fun putInRecycle(vararg beans: NoteBean): Boolean {
        beans.forEach {
            it.recycle = 1
        }
        source.insertNotes(beans = beans)
        return true
    }

    suspend fun getNewOneNew() = source.getNewOneNew()

    fun getNotes() = source.getNotes()

    companion object {
        fun getInstance(): NoteBeanRepository {
            // Every call takes the lock, so the non-volatile field is only read or written under
            // it.
            synchronized(LOCK) {
                if (instance == null) {
                    instance = NoteBeanRepository()
                }
                return instance!!
            }
        }

        private var instance: NoteBeanRepository? = null
        private val LOCK = Any()

    }
}
