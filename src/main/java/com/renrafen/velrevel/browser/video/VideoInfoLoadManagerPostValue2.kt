/*
 * Captures a LiveData and a value, then assigns the value when invokeSuspend runs.
 */
package com.renrafen.velrevel.browser.video

import androidx.lifecycle.MutableLiveData

class VideoInfoLoadManagerPostValue2<T> constructor(private val data: MutableLiveData<T>,
                                                    private val value: T) {
    fun invokeSuspend() {
        // Direct assignment rather than posting, so this must run on the main thread.
        data.value = value
    }
}
