package com.renrafen.velrevel.browser.ui.home

import galbetor.DataHolder
import galbetor.LinkEntity
import galbetor.ValueHolder

class UpdateAdapterListSuspend(
        private val fragment: HomeFragment,
        private val items: List<DataHolder<LinkEntity>>
) {
    fun run() {
        // Nothing happens without a link adapter; each item is wrapped in a ValueHolder.
        HomeFragment.getLinkAdapter(fragment)?.apply {
            setItems(items.map { ValueHolder(it) })
        }
    }
}
