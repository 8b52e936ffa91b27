package com.renrafen.velrevel.browser.ui.home

import galbetor.IconEntity2
import galbetor.UrlUtils
import galbetor.WebConfig
import kotlin.jvm.internal.Ref

class SaveFaviconSuspend(
        private val fragment: HomeFragment,
        private val url: String,
        private val iconUrl: String?,
        private val needsRefresh: Ref.BooleanRef
) {
    suspend fun run() {
        // Nothing is saved once the fragment has no context.
        val ctx = fragment.context ?: return
        val normalizedUrl = UrlUtils.normalize(url)
        val dao = WebConfig.INSTANCE.getConfig(ctx)
        val oldEntity = dao.findByDomain(normalizedUrl)
        // An existing entry is overwritten only to fill a missing icon, never to replace a known
        // one.
        if (oldEntity == null) {
            WebConfig.INSTANCE.getConfig(ctx).insert(IconEntity2(normalizedUrl, iconUrl))
        } else if (oldEntity.icon.isNullOrEmpty()
                && !iconUrl.isNullOrEmpty()) {
            WebConfig.INSTANCE.getConfig(ctx).update(IconEntity2(normalizedUrl, iconUrl))
        }
        if (needsRefresh.element) {
            fragment.getLinkViewModel().refreshLinks(ctx)
        }
    }
}
