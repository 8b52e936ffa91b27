package com.calculator.velrevel.browser.ui.home

import galbetor.BrowserHelper
import galbetor.LinkEntity
import galbetor.UrlNormalizer
import com.calculator.velrevel.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Renames a saved link to a new address and title unless another history entry already holds that
 * address. On a clash it shows a toast on the main dispatcher and changes nothing. Otherwise it
 * stores the edit, fetches link data when no usable icon exists, and refreshes the view model.
 */
private suspend fun resolveLinkCoroutine(
    link: LinkEntity,
    key: String,
    title: String,
    fragment: HomeFragment,
) {
    // Captured before link.url is overwritten, because updateFor needs the old address alongside
    // the edited link.
    val oldUrl = link.url
    val existed = BrowserHelper.historyRepository.getByKey(key)
    if (existed != null) {
        withContext(Dispatchers.Main) {
            fragment.showToast(R.string.br_already_occupied)
        }
        return
    }
    link.title = title
    link.url = key
    BrowserHelper.historyRepository.updateFor(oldUrl, link)
    // Load the link data again when no icon is stored for the new address
    val iconKey = UrlNormalizer.normalize(key)
    val icon = BrowserHelper.featureFlags.getByKey(iconKey)
    if (icon == null || icon.icon.isNullOrEmpty()) {
        fragment.ensureLinkDataOf(key)
    }
    val model = fragment.linkViewModel
    model.update()
}
