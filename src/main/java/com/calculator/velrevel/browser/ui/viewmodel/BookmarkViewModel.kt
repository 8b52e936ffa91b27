/*
 * Exposes bookmarks from the local source as LiveData, querying getAllNew again whenever
 * refreshTrigger is set.
 */
package com.calculator.velrevel.browser.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.calculator.velrevel.browser.data.BookmarkEntity
import com.calculator.velrevel.browser.data.source.BookmarkLocalSource
import galbetor.IconHolder

class BookmarkViewModel : ListViewModel<IconHolder<BookmarkEntity>>() {
    val refreshTrigger = MutableLiveData(false)

    /**
     * Setting any value, even false again, restarts the query, and the initial false value
     * triggers the first load once the LiveData is observed.
     */
    val bookmarks: LiveData<List<BookmarkEntity>> = refreshTrigger.switchMap {
        BookmarkLocalSource.getInstance().getAllNew()
    }
}
