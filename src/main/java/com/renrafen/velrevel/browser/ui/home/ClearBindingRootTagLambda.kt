/*
 * Clears the tag on the fragment binding's root view, if any.
 */
package com.renrafen.velrevel.browser.ui.home

internal class ClearBindingRootTagLambda(private val fragment: HomeFragment) : Function0<Unit> {
    override fun invoke() { fragment.binding?.root?.setTag(null) }
}
