/*
 * Writes one search query into the search history table. It reaches the DAO through the history
 * repository's database.
 */
package com.calculator.velrevel.browser.ui.home

import android.widget.EditText
import app.main.core.browser.data.SearchRecord
import app.main.core.browser.data.repository.HistoryRepositoryImpl
import app.main.core.browser.module.di.BrowserRepositories

/**
 * Class responsible for saving search query to history database
 * @param text - The EditText view from which the search was initiated
 * @param query - The search query string to be saved
 */
class EditorActionSearchSave(
    private val text: EditText,
    private val query: String
) {

    /**
     * The EditText is used only for its context. The repository is cast to HistoryRepositoryImpl
     * to reach its database, and each call inserts a new SearchRecord.
     */
    suspend fun execute() {
        // Save the search to history database
        val store = BrowserRepositories.historyRepository(text.context)
        (store as HistoryRepositoryImpl).database.searchDao().insert(SearchRecord(query))
    }
}
