/*
 * Refreshes a shortcut's icon by loading the URL's metadata, storing its icon data as a shortcut
 * record, copying the icon URL onto any stored link for that URL, and reloading the fragment's
 * links.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.ActivityUtils
import galbetor.AmberProviders
import galbetor.IconUtils
import galbetor.Shortcut
import galbetor.UrlUtils

internal class CheckShortcutIconCoroutine(
    private val shortcutUrl: String,
    private val fragment: HomeFragment
) {
    suspend fun invoke() {
        val meta = IconUtils.instance.loadUrlMeta(shortcutUrl, 5000)
        // This is checked after the suspending load because the fragment may be gone by then, and
        // requireContext would then throw.
        if (!ActivityUtils.isContextAlive(fragment.activity)) return
        // Without icon data nothing is written and the links are not reloaded.
        if (meta.iconData.isNullOrEmpty()) return
        val finalName = UrlUtils.getTitleFromUrl(shortcutUrl)
        AmberProviders.instance.getNativeProvider(fragment.requireContext())
            .upsert(Shortcut(finalName, meta.iconData))
        val existing = AmberProviders.instance.getVideoProvider(fragment.requireContext()).findByUrl(shortcutUrl)
        if (existing != null) {
            existing.iconUrl = meta.iconUrl
            AmberProviders.instance.getVideoProvider(fragment.requireContext()).upsert(existing)
        }
        fragment.linkViewModel.loadLinks(fragment.requireContext())
    }
}
