/*
 * Inserts the URL as a history entry, reaching the history data source through the field's
 * context.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.DatabaseHolder
import android.widget.EditText
import galbetor.HistoryEntry

private suspend fun saveSearchCoroutine(
    text: EditText,
    url: String,
) {
    DatabaseHolder.getHistoryDataSource(
        text.context,
    ).insert(HistoryEntry(url = url))
}
