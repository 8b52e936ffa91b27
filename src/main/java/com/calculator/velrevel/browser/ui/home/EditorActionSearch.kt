/*
 * Saves a submitted search query by running EditorActionSearchSave on the IO dispatcher, so the
 * database insert stays off the caller's thread.
 */
package com.calculator.velrevel.browser.ui.home

import android.widget.EditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Class handling async saving of search query to history
 * @param text - The EditText view from which the search was initiated
 * @param query - The search query string to be saved
 */
class EditorActionSearch(
    private val text: EditText,
    private val query: String
) {

    suspend fun execute() {
        // Perform database operation on IO thread
        withContext(Dispatchers.IO) {
            // The calling coroutine is suspended until the insert completes.
            EditorActionSearchSave(text, query).execute()
        }
    }
}
