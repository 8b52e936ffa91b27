/*
 * Always returns the wrapped fragment, as a lazy owner supplier.
 */
package com.calculator.velrevel.browser.ui.home

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
