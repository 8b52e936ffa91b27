/*
 * Stores a link after giving it the passed title and URL.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.ServiceLocator
import galbetor.LinkEntity

internal suspend fun onClickSaveLinkTask(
    addLink: LinkEntity,
    originTitle: String,
    originUrl: String
) {
    // These fields are set before insertLink so the stored entity carries them.
    addLink.apply {
        title = originTitle
        url = originUrl
    }
    ServiceLocator.downloadSource.insertLink(addLink)
}
