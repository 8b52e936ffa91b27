package com.renrafen.velrevel.browser.ui.home

import galbetor.DataHolder
import galbetor.LinkEntity
import galbetor.FlaggedData

class UpdateAdapterListSuspend(
        private val fragment: HomeFragment,
        private val items: List<DataHolder<LinkEntity>>
) {
    fun run() {
        // Nothing happens without a link adapter; each item is wrapped in a FlaggedData.
        fragment.linkAdapter?.apply {
            update(items.map { FlaggedData(it) })
        }
    }
}
