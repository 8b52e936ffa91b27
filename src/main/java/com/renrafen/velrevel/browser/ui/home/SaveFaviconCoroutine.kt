package com.renrafen.velrevel.browser.ui.home

import galbetor.AppLog
import galbetor.DispatcherHolder
import galbetor.LinkItem2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

/** Coroutine body of saveFavicon: flags whether a listed link matching [favicon] has no icon yet, then continues on the default dispatcher. */
internal suspend fun HomeFragment.saveFavicon(url: String?, favicon: String?) {
        AppLog.logDebug("HomeFragment", "saveFavicon: $url")
        // Set when any listed link whose url equals favicon (not url) has a null or empty icon.
        var shouldFetch = false
        linkAdapter?.items?.forEach {
            // Every item must hold a LinkItem2, or the cast throws.
            val entity = (it.data as LinkItem2).data
            
            if (entity.url == favicon) {
                val baseEntity = (it.data as LinkItem2)
                if (baseEntity.icon.isNullOrEmpty()) {
                    shouldFetch = true
                }
            }
        }
        // The flag is computed before the dispatcher switch.
        withContext(DispatcherHolder.getDefaultDispatcher()) {
            SaveFaviconSuspend(this@saveFavicon, url.orEmpty(), favicon, Ref.BooleanRef().also { it.element = shouldFetch }).run()
        }
    }
