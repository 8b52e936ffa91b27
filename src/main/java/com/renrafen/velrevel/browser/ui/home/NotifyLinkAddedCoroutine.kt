/*
 * Appends the link with ref's current icon to the fragment's list; nothing happens while
 * linkAdapter is null.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.LinkEntity2
import galbetor.LinkItem2
import kotlin.jvm.internal.Ref

internal class NotifyLinkAddedCoroutine(
    private val fragment: HomeFragment,
    private val entity: LinkEntity2,
    private val ref: Ref.ObjectRef<String?>,
) {
    fun run() {
        fragment.linkAdapter?.appendItem(LinkItem2(entity, ref.element))
    }
}
