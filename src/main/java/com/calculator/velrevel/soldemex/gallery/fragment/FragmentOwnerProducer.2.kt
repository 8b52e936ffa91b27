package com.calculator.velrevel.soldemex.gallery.fragment

import androidx.fragment.app.Fragment

/**
 * Always returns the same fragment, given as the owner producer.
 */
internal class FragmentOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
