/*
 * Base for list view models: setItems copies the list and posts it, so subclasses may call it from
 * IO threads, and each read of itemsLive logs the current size before returning the LiveData.
 */
package com.renrafen.velrevel.browser.ui.viewmodel

import galbetor.Logger2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class ListViewModel<T>: ViewModel() {

    private val tag = "LinkViewModel"

    private val items = MutableLiveData<List<T>>()
    val itemsLive: LiveData<List<T>>
        get() {
            Logger2.debug(
                tag,
                ": " + items.value?.size
            )
            return items
        }

    open fun setItems(items: List<T>) {
        this.items.postValue(items.toMutableList())
    }
}
