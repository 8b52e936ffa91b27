/*
 * Serves the browser's bookmark list from its database as LiveData. The query only runs once
 * trigger has a value and the result is observed; setting trigger again reruns it.
 */
package com.calculator.hideu.browser.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.calculator.velrevel.VelreVelApplication
import com.calculator.hideu.browser.base.DataState
import com.calculator.hideu.browser.base.db.BrowserDatabase
import com.calculator.velrevel.browser.data.BookmarkEntity
import com.calculator.hideu.browser.manager.database.BrowserDatabaseManager

class BookmarkViewModel : ListViewModel<DataState<BookmarkEntity>>() {
    val trigger = MutableLiveData(false)
    /**
     * switchMap ignores the trigger's value and drops the previous query's LiveData each time
     * trigger changes, so only the newest query feeds bookmarks.
     */
    var bookmarks: LiveData<List<BookmarkEntity>> = trigger.switchMap {
        (BrowserDatabaseManager.getInstance(VelreVelApplication.getAppContext()) as BrowserDatabase).bookmarkDao.queryAll()
    }
}
