package com.calculator.velrevel.soldemex.gallery.fragment

import androidx.fragment.app.Fragment

/**
 * A producer function that returns the fragment owning the ViewModel.
 *
 * @param fragment The fragment owning the ViewModel.
 */
internal class ViewModelOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
    /**
     * Always hands back the fragment given at construction.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
