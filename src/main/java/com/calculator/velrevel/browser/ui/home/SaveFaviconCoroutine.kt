/*
 * Records a page's favicon in the database, then refreshes the links when a shown link for that
 * page still lacks an icon.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.AppDispatchers
import galbetor.AppRepository
import galbetor.ErrorReporter
import galbetor.FaviconEntity
import galbetor.LinkEntity
import galbetor.LinkItem
import galbetor.UrlNormalizer
import kotlinx.coroutines.withContext

/**
 * Stores the favicon for [pageUrl] and, if a link item with that URL had no icon,
 * refreshes the links.
 */
internal suspend fun saveFavicon(fragment: HomeFragment, faviconUrl: String?, pageUrl: String) {
    ErrorReporter.debug("HomeFragment", "saveFavicon: $faviconUrl")
    var needReloadShortcut = false
    // Scans the adapter's current items before switching threads; a null adapter or item list
    // leaves the flag false, so no refresh happens.
    fragment.selectAdapter()?.currentItems()?.forEach { item ->
        val linkItem = item.data as LinkItem
        val linkEntity = linkItem.data as LinkEntity
        if (linkEntity.url == pageUrl && linkItem.icon.isNullOrEmpty()) {
            needReloadShortcut = true
        }
    }
    withContext(AppDispatchers.io()) {
        val faviconDao = AppRepository.faviconDao()
        val normalizedUrl = UrlNormalizer.normalize(pageUrl)
        val record = faviconDao.getByUrl(normalizedUrl)
        if (record == null) {
            faviconDao.insert(FaviconEntity(normalizedUrl, faviconUrl))
        } else if (record.icon.isNullOrEmpty() && !faviconUrl.isNullOrEmpty()) {
            faviconDao.update(FaviconEntity(normalizedUrl, faviconUrl))
        }
        if (needReloadShortcut) {
            fragment.linkViewModel().refreshLinks()
        }
    }
}
