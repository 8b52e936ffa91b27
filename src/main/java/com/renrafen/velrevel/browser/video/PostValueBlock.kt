/*
 * Suspends the caller, switches to the main dispatcher and sets the LiveData value there,
 * returning once it is assigned.
 */
package com.renrafen.velrevel.browser.video

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> postValue(data: MutableLiveData<T>, value: T) {
    withContext(Dispatchers.Main) {
        data.value = value
    }
}
