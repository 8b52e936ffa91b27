package com.calculator.velrevel.browser.ui.home

import galbetor.ServiceLocator
import galbetor.UrlUtils
import com.calculator.velrevel.R
import galbetor.LinkEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeFragment.onClickLinkLoader(link: LinkEntity,
                                                    url: String,
                                                    title: String,
                                                    fragment: HomeFragment) {
    // Captured before the mutation below, because updateLink receives the previous URL as oldUrl.
    val old = link.url
    // If another saved link already has the new URL, the edit stops here: link stays unchanged
    // and only a tip is shown. A kept URL finds link itself, so its new title is still saved.
    ServiceLocator.downloadSource.findLinkByUrl(url)?.takeIf { url != old }?.let {
        withContext(Dispatchers.Main) {
            TipDialog.Builder(fragment.requireActivity()).apply {
                setMessage(fragment.getString(R.string.un_col_bookmark_duplicate))
            }.create().also { dialog ->
                dialog.setPositiveButton(fragment.getString(R.string.btn_sure)) {
                    dialog.dismiss()
                }
            }.let {
                it.show()
            }
        }
        return
    }

    link.apply {
        this.title = title
        this.url = url
    }
    ServiceLocator.downloadSource.updateLink(oldUrl = old, linkEntity = link)
    ServiceLocator.tabSource.let {
        val domain = UrlUtils.getDomain(url)
        val iconEntity = it.findIconByDomain(domain)
        // Link data is fetched only when the domain has no stored icon entity or its icon is
        // empty.
        if (iconEntity?.icon.isNullOrEmpty()) {
            forwardLoadLinkData(fragment, url)
        }
    }

    forwardLinkViewModel(fragment).update()
}
