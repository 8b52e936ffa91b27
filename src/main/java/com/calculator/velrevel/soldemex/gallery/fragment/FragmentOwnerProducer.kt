/*
 * Returns the same wrapped fragment on every call, acting as an owner producer.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {

        return fragment
    }
}
