/*
 * Holds one observable list and publishes a copy of each posted list, so later changes to the
 * caller's list do not reach observers.
 */
package com.calculator.velrevel.browser.ui.viewmodel

import galbetor.AppLogger
import galbetor.CollectionUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class ListViewModel<T> : ViewModel() {

    private val tag = "LinkViewModel"
    private val liveData = MutableLiveData<List<T>>()

    fun getLiveData(): LiveData<List<T>> {
        AppLogger.debug(tag, ": ${liveData.value?.size}")
        return liveData
    }

    open fun postLinks(data: List<T>) {
        liveData.postValue(data.toList())
    }
}
