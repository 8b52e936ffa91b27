/*
 * Exposes recycle-bin items and LiveData counters to the screen. Each suspend method runs its
 * repository call on the IO dispatcher and then posts a count. binItems is loaded again whenever
 * loadTrigger receives a value.
 */
package com.calculator.velrevel.recycle.viewmodel

import galbetor.ServiceLocator
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecycleBinViewModel : ViewModel() {

    private val repository = ServiceLocator.getInstance()

    val loadTrigger = MutableLiveData(false)

    /**
     * The trigger's value is ignored. Each new value re-queries getBinItems, and the initial false
     * triggers the first load once observed.
     */
    val binItems = loadTrigger.switchMap {
        repository.getBinItems()
    }

    val status = MutableLiveData<Boolean>()

    val restoreResult = MutableLiveData<Boolean>()
    val restoreCount = MutableLiveData<Int>()

    val listCount = MutableLiveData<Int>()
    val deleteCount = MutableLiveData<Int>()

    suspend fun updateRestoreCount(count: Int) {
        withContext(Dispatchers.IO) {
            ServiceLocator.getInstance().restoreBinItems()
            // The posted count is the caller's argument, not a result of the restore.
            restoreCount.postValue(count)
        }
    }

    suspend fun refreshListCount(list: List<FileEntity>) {
        withContext(Dispatchers.IO) {
            ServiceLocator.getInstance().countFiles(list)
            // postValue is required because this runs off the main thread. An empty list posts 0.
            listCount.postValue(list.size)
        }
    }

    suspend fun deleteFiles(list: List<FileEntity>) {
        withContext(Dispatchers.IO) {
            ServiceLocator.getInstance().deleteEntities(*list.toTypedArray())
            deleteCount.postValue(list.size)
        }
    }

}
