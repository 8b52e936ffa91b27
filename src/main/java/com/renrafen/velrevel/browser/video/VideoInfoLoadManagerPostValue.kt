package com.renrafen.velrevel.browser.video

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object VideoInfoLoadManager {

    // LiveData.setValue has to run on the main thread
    suspend fun <T> postValue(data: MutableLiveData<T>, value: T) = withContext(Dispatchers.Main) {
        // Unlike postValue, the value is already set when this call returns.
        data.value = value
    }
}
