/*
 * Switches to the main dispatcher to assign a value to a MutableLiveData from any coroutine.
 */
package com.calculator.velrevel.browser.video

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object VideoInfoLoadManager {

    // LiveData.setValue must run on the main thread
    suspend fun <T> postValue(data: MutableLiveData<T>, value: T) {
        // The caller stays suspended until the assignment on the main thread completes.
        withContext(Dispatchers.Main) {
            data.value = value
        }
    }
}
