/*
 * Clears the link_activity_tag on the fragment's content view when invoked, and does nothing if
 * that view is null.
 */
package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.R

internal class ClearTagLambda(private val `$fragment`: HomeFragment) : Function0<Unit> {
    override fun invoke() {
        `$fragment`.getContentView()?.setTag(R.id.link_activity_tag, null)
    }
}
