package com.calculator.velrevel.browser.ui.home

import galbetor.BrowserHelper
import galbetor.LinkEntity

/**
 * Overwrites the link's title and URL in place, then saves it through the history repository.
 */
private suspend fun saveLinkCoroutine(link: LinkEntity, title: String, url: String) {
    link.title = title
    link.url = url
    BrowserHelper.getHistoryRepository().update(link)
}
