package com.renrafen.velrevel.browser.ui.home

import galbetor.ActivityIntentUtils
import galbetor.IconEntity2
import galbetor.IconUtils
import galbetor.UrlUtils
import galbetor.WebConfig

class ShortcutIconCheckLambda(
    url: String,
    mainFragment: HomeFragment
)
{
    private val fragment = mainFragment
    private val url = url

    suspend operator fun invoke() {
        // fetch icon info
        val info = IconUtils.getIcon(url, 5000)

        // The fetch suspends, so the activity may be gone by the time it returns.
        if (!ActivityIntentUtils.isActive(fragment.activity)) {
            return
        }

        // With no icon, the stored icon and title stay as they are.
        if (!info.icon.isNullOrEmpty()) {

            // update icon
            val domain = UrlUtils.getDomain(url)
            WebConfig.INSTANCE.getConfig(fragment.requireContext()).update(IconEntity2(domain, info.icon))
            val linkEntity = WebConfig.INSTANCE.getStorage(fragment.requireContext())
                .findByDomain(url)
            // update title
            if (linkEntity != null) {
                // The title is replaced by the fetched title only when an icon was found.
                linkEntity.title = (info.title)
                WebConfig.INSTANCE.getStorage(fragment.requireContext()).update(linkEntity)
            }
            fragment.linkViewModel.refreshLinks(fragment.requireContext())
        }
    }
}
