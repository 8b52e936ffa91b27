/*
 * Runs the search history insert on the IO dispatcher and suspends until it finishes.
 */
package com.renrafen.velrevel.browser.ui.home

import android.widget.EditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SearchHistoryDispatchCoroutine(editText: EditText, keyword: String) {
    withContext(Dispatchers.IO) {
        SearchHistoryInsertCoroutine(editText, keyword)
    }
}
