package com.calculator.velrevel.recycle

import galbetor.RecycleItem
import galbetor.RecycleManager

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.drive.DriveManager
import com.calculator.velrevel.drive.utils.GoogleLoginHelper
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.note.data.NoteBean

class RecycleManagerImpl : RecycleManager {
    // retention period in milliseconds (15 days)
    private val retentionMillis: Int = 1000 * 60 * 60 * 24 * 15

    override suspend fun restore(items: Array<RecycleItem>) {
        TODO("SCOUT")
    }

    /**
     * Marks the albums that hold the given image and video items
     * as not deleted again and saves them.
     */
    private suspend fun unmarkAlbumsOfFiles(items: Array<RecycleItem>) {
        TODO("SCOUT")
    }

    /**
     * Put the given files in the recycle
     */
    override suspend fun putInRecycle(files: Array<FileEntity>) {
        TODO("SCOUT")
    }

    override suspend fun saveFileRecycleItem(fileEntity: FileEntity) {
        TODO("SCOUT")
    }


    override suspend fun findFileRecycleItem(fileEntity: FileEntity): RecycleItem? {
        TODO("SCOUT")
    }

    override fun getAllNew(): LiveData<List<RecycleItem>> {
        TODO("SCOUT")
    }

    override suspend fun deleteItem(item: RecycleItem) {
        TODO("SCOUT")
    }

    override suspend fun deleteSelected(items: List<RecycleItem>) {
        TODO("SCOUT")
    }

    /**
     * An item is deleted once its time is older than now minus 15 days; with now = 2,000,000,000
     * that limit is 704,000,000.
     */
    override suspend fun findAllNeedClearAndDelete() {
        TODO("SCOUT")
    }

    override suspend fun deleteAll() {
        TODO("SCOUT")
    }

    /**
     * Put the given notes in the recycle
     */
    override suspend fun putInRecycle(notes: Array<NoteBean>) {
        TODO("SCOUT")
    }

    override suspend fun findNoteRecycleItem(note: NoteBean): RecycleItem? {
        TODO("SCOUT")
    }
}
