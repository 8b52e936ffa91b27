package com.renrafen.velrevel.browser.video

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object VideoInfoLoadManager {

    // setValue has to run on the main thread
    suspend fun <T> postValue(data: MutableLiveData<T>, value: T) {
        // Suspends until the value is set, unlike LiveData.postValue, which returns at once.
        withContext(Dispatchers.Main) {
            data.value = value
        }
    }
}
