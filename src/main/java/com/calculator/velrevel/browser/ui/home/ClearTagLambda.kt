/*
 * Clears the fade animator tag on the fragment's fade view when invoked, and does nothing if that
 * view is null.
 */
package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.R

internal class ClearTagLambda(private val fragment: HomeFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.getFadeView()?.setTag(R.id.fade_animator, null)
    }

}
