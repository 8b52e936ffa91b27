/*
 * Wraps a fragment as a zero-argument supplier that always returns the same instance it was given.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import kotlin.jvm.functions.Function0
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProducer(internal val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }
}
