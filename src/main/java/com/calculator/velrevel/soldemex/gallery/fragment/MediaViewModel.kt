/*
 * Holds gallery state for one mediaType. Each sortOption value swaps in a new observeMedia source
 * through switchMap and resets pageLimit and hasLoaded. getSelectAllMedia queries the whole list
 * at once and marks it loaded.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.filemgr.data.FilemgrFile
import com.calculator.velrevel.soldemex.gallery.dialog.SortPopupWindow

import common.data.ext.observeMedia

import shared.app.core.data.FileRepository

class MediaViewModel constructor(val mediaType: Int) : ViewModel() {

    val sortOption = MutableLiveData<SortPopupWindow.SortOption?>(null)

    var pageLimit = 0

    val loadingState = MutableLiveData(true)

    /**
     * A null sort option falls back to sort type 1, and the apply block runs each time switchMap
     * builds a new source.
     */
    val mediaList: LiveData<List<FileEntity>> = sortOption.switchMap { sortOption ->
        FileRepository.observeMedia(
                mediaType,
                sortOption?.sortType ?: 1
            ).apply {
                pageLimit = 0
                hasLoaded = false
            }
    }

    val allMedia = MutableLiveData<List<FilemgrFile>>()

    var hasLoaded: Boolean = false

    val selectionMode = MutableLiveData(false)

    val allSelected = MutableLiveData(false)

    suspend fun getSelectAllMedia(): List<FilemgrFile> {
        // Int.MAX_VALUE is used here and in the query so that no page cap applies; as a suspend
        // function, this must be called from a coroutine.
        pageLimit = 2147483647
        val list = FileRepository.queryMediaFiles(
            mediaType,
            sortOption.value?.sortType ?: 1,
            0,
            2147483647
        )
        hasLoaded = true
        return list
    }
}
