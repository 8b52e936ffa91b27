package com.calculator.velrevel.browser.video

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Sets the value on the main thread, as setValue requires.
suspend fun <T> postValue(data: MutableLiveData<T>, value: T) {
    // Suspends until the main dispatcher has run the assignment.
    withContext(Dispatchers.Main) {
        data.value = value
    }
}
