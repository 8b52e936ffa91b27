package com.renrafen.velrevel.browser.ui.home

import galbetor.DaoProvider
import galbetor.SearchKeyEntity
import android.widget.EditText

/**
 * Runs database work on the calling thread, so call it off the main thread, as
 * SearchHistoryDispatchCoroutine does.
 */
suspend fun SearchHistoryInsertCoroutine(editText: EditText, keyword: String) {
    // The timestamp keeps its default value
    val entity = SearchKeyEntity(keyword)
    DaoProvider
        .getRewardProvider(editText.context)
        .insert(entity)
}
