/*
 * A zero-argument function returning the fragment it was given, usable as an owner producer.
 */
package com.calculator.velrevel.browser.ui.home

import kotlin.Function0 as Callback2
import androidx.fragment.app.Fragment

class FragmentOwnerSupplier(fragment: Fragment) : Callback2<Fragment> {
    private val fragment = fragment
    override fun invoke() = fragment
}
