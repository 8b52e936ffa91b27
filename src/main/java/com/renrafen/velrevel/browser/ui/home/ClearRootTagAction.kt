package com.renrafen.velrevel.browser.ui.home

import galbetor.ValueSupplier

// 清除tag的回调
internal class ClearRootTagAction(private val fragment: HomeFragment) : ValueSupplier {

    override fun invoke() {
        clearRootTag()
    }

    // 清除root上面的tag
    fun clearRootTag() {
        // When binding is null, nothing is cleared.
        fragment.binding?.root?.tag = null
    }

}
