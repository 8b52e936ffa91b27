/*
 * Pages over a fixed list of fragments and titles; titles needs at least as many entries as
 * fragments. instantiateItem lets FragmentPagerAdapter add or reattach the fragment, then shows
 * it; destroyItem hides it instead of calling super, so pages leaving the window stay added and
 * are only hidden. Both commit with commitAllowingStateLoss, which does not throw after state is
 * saved.
 */
package com.calculator.velrevel.soldemex.gallery.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MediaAlbumPagerAdapter(
    private val fragmentManager: FragmentManager,
    private val fragments: List<Fragment>,
    private val titles: List<String>
) : FragmentPagerAdapter(
    fragmentManager
) {

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment: Fragment = fragments[position]
        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss()
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment: Fragment = super.instantiateItem(container, position) as Fragment
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
        return fragment
    }
}
