package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.db.VelreVelDatabase
import galbetor.SearchKeyEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveUrlInBackground(url: String) {
    withContext(Dispatchers.IO) {
        // The insert runs on the IO dispatcher, keeping the store write off the calling thread.
        // settingDao holds the search keys; send inserts one.
        VelreVelDatabase.getInstance().settingDao.send(
            SearchKeyEntity(
                searchKey = url
            )
        )
    }
}
