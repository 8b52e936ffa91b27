/*
 * Builds a search key entity from the keyword and hands it to the result handler taken from the
 * edit text's context.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.AppDatabase
import galbetor.SearchKeyEntity2
import android.widget.EditText

suspend fun SearchHistoryInsertCoroutine(editText: EditText, keyword: String) {
    // The timestamp keeps its default value
    val entity = SearchKeyEntity2(keyword)
    AppDatabase
        .getResultHandler(editText.context)
        .handleWithOther(entity)
}
