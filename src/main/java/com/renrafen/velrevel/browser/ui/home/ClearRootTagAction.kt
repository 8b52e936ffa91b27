/*
 * Invoking the action clears the tag on the fragment's binding root; a null binding makes it do
 * nothing.
 */
package com.renrafen.velrevel.browser.ui.home

// 清除tag的回调
internal class ClearRootTagAction(private val fragment: HomeFragment) : () -> Unit {

    override fun invoke() {
        clearRootTag()
    }

    // 清除root上面的tag
    fun clearRootTag() {
        fragment.binding?.root?.tag = null
    }

}
