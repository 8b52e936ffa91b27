package com.renrafen.velrevel.browser.ui.home

import galbetor.AppLog
import galbetor.DataHolder
import galbetor.DispatcherHolder
import galbetor.LinkEntity
import kotlinx.coroutines.withContext

/** Coroutine body of saveFavicon: flags whether a listed link matching [favicon] has no icon yet, then continues on the default dispatcher. */
internal suspend fun HomeFragment.saveFavicon(url: String?, favicon: String?) {
        AppLog.logDebug("HomeFragment", "saveFavicon: $url")
        // Set when any listed link whose url equals favicon (not url) has a null or empty icon.
        var shouldFetch = false
        getLinkAdapter()?.items?.forEach {
            // Every item must hold a DataHolder wrapping a LinkEntity, or the cast throws.
            val entity = (it.data as DataHolder).data as LinkEntity
            
            if (entity.url == favicon) {
                val baseEntity = (it.data as DataHolder)
                if (baseEntity.icon.isNullOrEmpty()) {
                    shouldFetch = true
                }
            }
        }
        // The flag is computed before the dispatcher switch.
        withContext(DispatcherHolder.getDefaultDispatcher()) {
            saveFaviconSuspend(favicon, url, shouldFetch)
        }
    }
