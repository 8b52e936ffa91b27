package com.calculator.velrevel.note.data

/**
 * Where notes are read and written; NoteBeanLocalSource keeps them in the app database.
 */
interface NoteBeanDataSource {
    suspend fun insertNotes(vararg beans: NoteBean): LongArray

    suspend fun updateNotes(vararg beans: NoteBean): Int

    /** The notes with their backup state for the signed-in account. */
    fun getNotes(): List<NoteSyncModel>

    /** The latest edited note with its backup state, or null when there is none. */
    suspend fun getNewOneNew(): NoteBean?
}
