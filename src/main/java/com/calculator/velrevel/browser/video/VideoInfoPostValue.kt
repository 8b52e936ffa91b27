/*
 * Sets a live data value on the main thread from a coroutine, suspending until the assignment is
 * done.
 */
package com.calculator.velrevel.browser.video

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun postValue(data: MutableLiveData<Any>, value: Any) {
    withContext(Dispatchers.Main) {
        data.value = value
    }
}
