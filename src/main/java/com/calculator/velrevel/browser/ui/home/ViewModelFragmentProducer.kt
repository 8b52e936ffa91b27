/*
 * Returns the fragment it was built with at each call.
 */
package com.calculator.velrevel.browser.ui.home

import androidx.fragment.app.Fragment

class ViewModelFragmentProducer(private val fragment: Fragment):()->Fragment{
    override fun invoke(): Fragment = fragment
}
