/*
 * Records a page host's icon in the bookmark data source. It inserts a website row when the host
 * is unknown. For a known host, it fills in the icon only when the stored icon is empty and the
 * new one is not. Finally, it may ask the fragment's link view model to refresh.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.DatabaseHolder
import galbetor.UrlUtils
import com.calculator.velrevel.browser.data.WebsiteEntity

/**
 * 保存网页站点的iconUrl
 * @param pageUrl 网页url
 * @param iconUrl iconUrl
 */
internal suspend fun faviconSaveCoroutine(
    fragment: HomeFragment,
    pageUrl: String,
    iconUrl: String?,
    needsRefresh: Boolean
) {
    // Returns without writing anything when the fragment has no context, for example after it is
    // detached.
    val faviconContext = fragment.context ?: return
    val host = UrlUtils.getHost(pageUrl)
    val website =
        DatabaseHolder.getBookmarkDataSource(faviconContext).findWebsite(host)
    if (website == null) {
        DatabaseHolder.getBookmarkDataSource(faviconContext)
            .insertWebsite(WebsiteEntity(domain = host, icon = iconUrl))
    } else {
        if (website.icon.isNullOrEmpty() && !iconUrl.isNullOrEmpty()) {
            DatabaseHolder.getBookmarkDataSource(faviconContext)
                .updateWebsite(WebsiteEntity(domain = host, icon = iconUrl))
        }
    }
    if (needsRefresh) {
        fragment.forwardGetLinkViewModel().refreshLinks(faviconContext)
    }
}
