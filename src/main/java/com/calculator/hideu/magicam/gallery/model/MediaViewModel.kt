/*
 * Holds the state of a media list screen for one album id: sort choice and direction, loading and
 * edit flags, and a file list that reloads each time refreshTrigger changes. includeSubFolders
 * picks one of two FileExporter sources, and both use offset 0 and an Int.MAX_VALUE page size, so
 * everything loads as one page. Album metadata for the same id is observed through
 * FileAlbumRepository, and moved files are written back on the IO dispatcher.
 */
package com.calculator.hideu.magicam.gallery.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.hideu.magicam.gallery.dialog.SortPopupWindow

import app.filemgr.FileExporter
import app.album.data.FileAlbumRepository
import app.camera.permission.CameraPrefs
import app.settings.SettingsPrefs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MediaViewModel(
    /**
     * 专辑id
     */
    val albumId: Int,
    /**
     * true:显示子目录的文件的界面.
     * false:显示当前专辑Id下的文件的界面.
     */
    private val includeSubFolders: Boolean,
) : ViewModel() {

    // 表示要显示文件的时候，父目录文件夹id.可选.
    var parentFolderId: Long = 0


    // 排序类型
    val sortOption = MutableLiveData<SortPopupWindow.SortBean?>(null)

    // 排序方向
    val sortAscending = MutableLiveData(CameraPrefs().isGridModeEnabled(albumId))

    // 刷新页面
    private val refreshTrigger = MutableLiveData<Boolean?>(null)

    // 图片列表
    val fileEntities = refreshTrigger.switchMap {
        // parentFolderId is read only when the trigger emits, so setting it alone does not reload
        // the list; set it before posting to refreshTrigger.
        if (includeSubFolders) {
            FileExporter.store.observeFileList(
                mimeType = albumId,
                parentId = parentFolderId,
                offset = 0,
                pageSize = Int.MAX_VALUE,
            )
        } else {
            FileExporter.observeFiles(
                mimeType = albumId,
                offset = 0,
                pageSize = Int.MAX_VALUE,
            )
        }
    }

    // 是否正在加载数据
    val isLoading = MutableLiveData(false)

    val isEditMode = MutableLiveData(false)

    private val albumRepository = FileAlbumRepository.getInstance(VelreVelApplication.appContext)

    /**
     * 专辑列表
     */
    val album: LiveData<List<FileAlbum>> =
        albumRepository.dao
            .observeAlbums(albumId)

    /**
     * The albumId parameter shadows the property. A custom sort uses the stored album's isAsc,
     * falling back to true when no album matches; otherwise the global preference for sortType is
     * used.
     */
    fun isAscendingOrder(isCustom: Boolean, albumId: Long, sortType: Int): Any {
        return if (isCustom) {
            albumRepository.findAlbumById(
                albumId = albumId
            )?.isAsc ?: true
        } else {
            SettingsPrefs.isAscFileSort(sortType)
        }
    }

    /**
     * 切换专辑id,主要用与移动文件到另一个专辑
     */
    fun moveFilesToOtherAlbum(files: List<FileEntity>?, targetId: Long?) {
        // Returns silently when either argument is null; an empty list still launches an update
        // with no files.
        val targetAlbumId = targetId ?: return
        files ?: return
        // The caller's entity objects are changed in place before the write starts, so they
        // already show the new parent id whatever the database update does.
        files.forEach {
            it.parentId = targetAlbumId
        }
        viewModelScope.launch(Dispatchers.IO) {
            FileExporter.updateFiles(*files.toTypedArray())
        }
    }
}
