/*
 * Saves a search keyword as a new search entry, running the insert on the IO dispatcher.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.AppDispatchers
import galbetor.AppRepository
import galbetor.SearchItem
import kotlinx.coroutines.withContext

internal suspend fun searchLoad(keyword: String) {
    withContext(AppDispatchers.io()) {
        AppRepository.searchDao().insert(SearchItem(keyword))
    }
}
