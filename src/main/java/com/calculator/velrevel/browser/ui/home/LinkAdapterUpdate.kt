package com.calculator.velrevel.browser.ui.home

import galbetor.IconData
import galbetor.LinkEntity
import galbetor.ValueHolder2

class LinkAdapterUpdate(
    private val fragment: HomeFragment,
    private val links: List<IconData<LinkEntity>>
) {
    fun update() {
        // Does nothing when the fragment has no adapter yet. Each link is wrapped in its own
        // ValueHolder2, so the adapter gets a list of the same size and order.
        fragment.linkAdapter?.run {
            setData(
                links.map { ValueHolder2(it) }
            )
        }
    }
}
