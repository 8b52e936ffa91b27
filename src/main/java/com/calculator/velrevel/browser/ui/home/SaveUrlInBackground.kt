package com.calculator.velrevel.browser.ui.home

import galbetor.BrowserHelper
import galbetor.SearchKeyEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveUrlInBackground(url: String) {
    withContext(Dispatchers.IO) {
        // The insert runs on the IO dispatcher, keeping the store write off the calling thread.
        BrowserHelper.getSettings().insertSearchKey(
            SearchKeyEntity(
                key = url
            )
        )
    }
}
