/*
 * Saves the query to search history through the given EditText's addSearchToHistory extension.
 */
package com.calculator.velrevel.browser.ui.home

import android.widget.EditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun editorAction(editText: EditText, query: String) {
    // Runs that call on the IO dispatcher, and the caller suspends until it returns.
    withContext(Dispatchers.IO) {
        editText.addSearchToHistory(query)
    }
}
