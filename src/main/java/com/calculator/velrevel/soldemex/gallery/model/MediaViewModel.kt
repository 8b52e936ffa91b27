/*
 * Holds the state of a gallery page for one file type: LiveData flags for selection and edit
 * modes, sort progress and ascending order, and a file list that is requeried whenever
 * refreshTrigger is set. In album mode that query filters by parentId, whose setter fires the
 * trigger. The file and album LiveData are also exposed as eagerly started StateFlows. Album sort,
 * rename and merge, and file moves run on the IO dispatcher and save through AlbumRepository or
 * FileOperations, with callbacks switched back to the main thread.
 */
package com.calculator.velrevel.soldemex.gallery.model

import galbetor.AlbumRepository
import galbetor.DriveBackupHelper
import galbetor.FileOperations
import galbetor.Invokable
import galbetor.SortOrderDefaults
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.recycle.RecycleManagerHolder
import com.calculator.velrevel.setting.SettingPrefs
import com.calculator.velrevel.soldemex.gallery.dialog.SortPopupWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Both values are fixed at construction: fileType goes to every query and albumMode chooses which
 * query files uses.
 */
class MediaViewModel(
    private val fileType: Int,
    private val albumMode: Boolean,
) : ViewModel() {


    /** The album whose files an album page lists; a new value reruns the query. */
    var parentId: Long = 0L
        set(value) { field = value; refreshTrigger.value = refreshTrigger.value }

    val progressLiveData = androidx.lifecycle.MutableLiveData<SortPopupWindow.SortBean?>(null)

    /**
     * Starts from the SortOrderDefaults value for this file type.
     */
    val ascLiveData = androidx.lifecycle.MutableLiveData(SortOrderDefaults().isAscDefault(fileType))

    /**
     * Its value carries no meaning; any assignment, even of the same value, reruns files. The
     * parentId setter uses setValue, so parentId must be assigned on the main thread.
     */
    val refreshTrigger = androidx.lifecycle.MutableLiveData<Boolean?>(null)


    /**
     * The query reruns on every refreshTrigger value, including the initial null and each new
     * parentId, and reads parentId at that moment. The range 0 to Integer.MAX_VALUE asks for all files.
     */
    val files = refreshTrigger.switchMap {
        if (albumMode) {
            FileOperations.instance.queryAlbumFiles(fileType, parentId, 0, Integer.MAX_VALUE)
        } else {
            FileOperations.instance.queryFiles(fileType, 0, Integer.MAX_VALUE)
        }
    }


    val selectionMode = androidx.lifecycle.MutableLiveData<Boolean>(false)
    val editMode = androidx.lifecycle.MutableLiveData<Boolean>(false)
    val isSelectAll = androidx.lifecycle.MutableLiveData<Boolean>(false)
    val selectionEnabled = androidx.lifecycle.MutableLiveData<Boolean>(true)


    val repository = AlbumRepository.instance
    val albumsLiveData = repository.observeAlbum(fileType)

    /** Fires after files were deleted, so lists redraw their selection. */
    val notifyDataChangedAfterDeleteLiveData = MutableLiveData<Boolean>()
    val filesDeletedLiveData = MutableLiveData<Boolean>()

    /** The latest file list (null until the first query answers) and the albums of this type. */
    val fileEntityFlow: StateFlow<MutableList<FileEntity>?> = files.asFlow()
        .map<List<*>?, MutableList<FileEntity>?> { it?.filterIsInstance<FileEntity>()?.toMutableList() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * A null album list becomes empty and null entries are dropped.
     */
    val albumEntityFlow: StateFlow<List<FileAlbum>> = albumsLiveData.asFlow()
        .map { it.orEmpty().filterNotNull() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The media picked across the albums screen. */
    val selectedMedias: MutableList<FileEntity> = mutableListOf()

    /**
     * Only empties the list; selectionMode stays as it is.
     */
    fun clearSelection() {
        selectedMedias.clear()
    }

    /**
     * Also leaves selection mode.
     */
    fun cancelSelection() {
        clearSelection()
        selectionMode.value = false
    }


    /**
     * An unknown albumId returns without calling onCallback; otherwise the album is saved even
     * when neither field changed, and onCallback runs on the main thread.
     */
    fun updateAlbumSort(
        albumId: Long,
        sortType: Int,
        isAsc: Boolean,
        onCallback: Invokable
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val album = repository.findAlbum(albumId)?: return@launch
            if (album.sortType != sortType) {
                album.sortType = sortType
            }
            if (album.isAsc != isAsc) {
                album.isAsc = isAsc
            }
            repository.saveAlbums(album)
            withContext(Dispatchers.Main) {
                onCallback.invoke()
            }
        }
    }


    /**
     * When from is true the album's stored flag is used, defaulting to ascending if the album is
     * not found; otherwise settings give the flag for sort.
     */
    suspend fun loadAscending(from: Boolean, albumId: Long, sort: Int): Boolean {
        return if (from) {
            val album = repository.findAlbum(albumId)
            album?.isAsc ?: true
        } else {
            SettingPrefs.isFileSortAsc(sort)
        }
    }


    /**
     * Moves the files to the recycle bin: their rows get a recycle time and the recycle bin gets
     * their rows; drive backups are only reported, not removed. Runs on the caller's dispatcher.
     */
    suspend fun deleteFiles(files: List<FileEntity>) {
        FileOperations.instance.moveFilesToRecycle(*files.toTypedArray())
        RecycleManagerHolder.getInstance().putInRecycle(files.toTypedArray())
        DriveBackupHelper.queueFileUploads(files, false)
    }

    /**
     * A null list or id does nothing. The entities' parentId changes at once on the caller's
     * thread, while the save runs later on IO and is not awaited.
     */
    fun moveFilesToParent(renameFiles: List<FileEntity>?, parentId: Long?) {
        if (parentId == null || renameFiles == null) return
        renameFiles.forEach { it.parentId = parentId }

        viewModelScope.launch(Dispatchers.IO) {
            FileOperations.instance.saveFiles(*renameFiles.toTypedArray())
        }
    }


    /**
     * With no album of this type named newName, fileAlbum is renamed in place: the same name means
     * no save and success, and a save result of -1 restores the old name and reports failure. With
     * a match, the two are merged: the match is undeleted, takes fileAlbum's createTime and
     * sortType and is saved, fileAlbum goes to insertAlbums, and the files move to the match's id.
     * A merge always reports success.
     */
    fun renameAlbum(files: List<FileEntity>?, fileAlbum: FileAlbum, newName: String, onCallback: (Boolean) -> Unit){
        viewModelScope.launch(Dispatchers.IO) {
            var success = true
            val duplicateAlbum = repository.findAlbum(fileType, newName, true)
            if (duplicateAlbum == null) {
                // rename directly
                if (newName != fileAlbum.name) {
                    val oldName = fileAlbum.name
                    fileAlbum.name = newName
                    val result = repository.saveAlbums(fileAlbum)
                    if (result == -1) {
                        fileAlbum.name = oldName
                        success = false
                    }
                }

            } else {
                // merge
                duplicateAlbum.isDeleted = false
                duplicateAlbum.createTime = fileAlbum.createTime
                duplicateAlbum.sortType = fileAlbum.sortType
                repository.saveAlbums(duplicateAlbum)

                repository.insertAlbums(fileAlbum)
                // moveFilesToParent starts its own coroutine, so onCallback can run before these
                // file saves finish.
                moveFilesToParent(files?.toMutableList(), duplicateAlbum.id)
            }

            withContext(Dispatchers.Main) {
                onCallback.invoke(success)
            }
        }
    }

}
