/*
 * Merges an older space into the current storage as background work. enqueueWork keeps a
 * LayoutInflater in the companion and schedules one unique run. doWork opens the old space
 * database and runs collectFiles and then removeDefaultNotes. Only after both finish does it
 * delete the old space folder, show a toast on the main thread and record the merge in
 * SettingPrefs. The folder must still exist while collectFiles reads from it.
 */
package com.calculator.velrevel.setting.utils

import galbetor.FileDataRepository
import galbetor.StoragePaths
import galbetor.getFileExtension
import galbetor.FileUtils2.moveFile
import galbetor.showToast
import galbetor.toFile

import android.content.Context
import android.view.LayoutInflater

import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator.newspace.SpaceManager
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.db.OldDataBase
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.setting.SettingPrefs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.File
import java.util.LinkedList

class MergeLatestFiles(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {

    /**
     * Exceptions are only logged and success is returned either way, so WorkManager never retries.
     * The completion flag is set only when runMerge returns true.
     */
    override suspend fun doWork(): Result {
        try {
            val merged = runMerge()
            if (merged) {
                updateParentPath()
                withContext(Dispatchers.Main) {
                    inflater?.let { showToast(it, R.string.files_merged_completed) }
                }
                SettingPrefs.setHasMergedLatestSpace(true)
            }
            inflater = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Result.success()
    }

    private suspend fun runMerge() : Boolean {
        // Without a latest database file there is nothing to merge. Returning false skips the
        // folder deletion, the toast and the flag.
        val dbFile = SpaceManager.getLatestDbFile() ?: return false
        // Any old database left open is closed before dbFile is opened, and it is closed again
        // once both steps are done.
        OldDataBase.closeDatabase()
        val beforeDb = OldDataBase.getOrCreate(dbFile)
        collectFiles(beforeDb)
        removeDefaultNotes(beforeDb)
        OldDataBase.closeDatabase()
        return true
    }

    private fun updateParentPath() {
        // The parent of the latest database path is the whole old space folder, including its
        // files subfolder.
        val dbFile = SpaceManager.getLatestDbPath()?.toFile()?.parentFile
        SpaceManager.deleteFileIfPresent(dbFile)
    }

    // Walks the old space's "files" folder, moves every hidden file into the current storage
    // and re-parents its known entry; files without an entry are imported afresh.
    private suspend fun collectFiles(beforeDb : OldDataBase?) {
        val dir = SpaceManager.getLatestDbPath()?.toFile()?.parentFile ?: return
        val dirPath = dir.absolutePath ?: return
        val dao = beforeDb?.getFileDataSource()
        val itemToUpdate = mutableListOf<FileEntity>()
        val mutableList = mutableListOf<File>()
        // Files are taken from the front and children are added at the back, so the tree is walked
        // breadth-first from the files subfolder.
        val stack = LinkedList<File>().apply {
            add(File("$dirPath/files"))
        }
        while (!stack.isEmpty()) {
            val file = stack.pollFirst() ?: continue
            if (file.isFile) {
                val realName = file.name
                // Files with any other extension are not moved, so they go away when
                // updateParentPath deletes the folder.
                if (realName.getFileExtension() == "velrevel") {
                    val success = file.moveFile(File(StoragePaths.hiddenFilesDir, file.name))
                    // If a move fails, the file is skipped: no entry is updated and nothing is
                    // imported for it.
                    if (!success) continue
                    // Entries are looked up by bare file name, not by full path.
                    val fileEntity = dao?.findFileByPath(realName)
                    val itemCopied = fileEntity?.copy(
                        parentId = FileDataRepository.getRootFolderId()
                    )
                    if (itemCopied != null) {
                        itemToUpdate.add(itemCopied)
                    } else {
                        mutableList.add(file)
                    }
                }
            } else if (file.isDirectory) {
                file.listFiles()?.forEach {
                    stack.addLast(it)
                }
            }
        }
        stack.clear()
        // Each call gets at most 500 items, so 1,201 entries make three calls of 500, 500 and 201.
        itemToUpdate.chunked(500).forEach {
            FileDataRepository.purgeFilesInBatches(*it.toTypedArray())
        }
        mutableList.chunked(500).forEach {
            FileDataRepository.importFiles(it)
        }
    }

    private suspend fun removeDefaultNotes(beforeDb: OldDataBase?) {
        val title = VelreVelApplication.context.getString(R.string.default_note_title)
        val content = VelreVelApplication.context.getString(R.string.default_note_content)
        val dao = beforeDb?.getNoteDao()
        // A note is kept only if both its title and its content differ from the defaults. A note
        // whose title is the default title is dropped even when its content was changed.
        val oldNotes = dao?.getAllNotes()?.filter { note ->
            note.title != title && note.content != content
        }
        if (oldNotes != null) {
            // Each note gets a new id: an id of the old database would replace the current note that
            // has it.
            VelreVelDatabase.getInstance().noteDao.insertNotes(*oldNotes.onEach { it.id = 0 }.toTypedArray())
        }
    }

    companion object {
        /**
         * Stored statically between enqueueWork and doWork; cleared after a run that throws
         * nothing.
         */
        var inflater: LayoutInflater? = null
        fun enqueueWork(context: Context, layoutInflater: LayoutInflater) {
            inflater = layoutInflater
            val work = OneTimeWorkRequest.Builder(MergeLatestFiles::class.java)
                .addTag("MergeLatestFiles")
                .build()
            val workManager = WorkManager.getInstance(context.applicationContext)
            // With REPLACE, a run that is still pending is cancelled and replaced by the new
            // request.
            workManager.beginUniqueWork("MergeLatestFiles",
                ExistingWorkPolicy.REPLACE, work).enqueue()
        }
    }
}
