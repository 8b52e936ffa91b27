/*
 * Wraps a search key in a SearchKeyEntity and hands it to the database's setting DAO on the IO
 * dispatcher, off the caller's thread.
 */
package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.db.VelreVelDatabase
import galbetor.SearchKeyEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun searchOrLoadTask(searchKey: String) {
    withContext(Dispatchers.IO) {
        val entity = SearchKeyEntity(searchKey)
        VelreVelDatabase.getInstance().settingDao.send(entity)
    }
}
