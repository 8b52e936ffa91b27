package com.calculator.velrevel.soldemex.gallery.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MediaAlbumPagerAdapter protected constructor() : FragmentPagerAdapter(
    null
) {
    private lateinit var fragmentManager: FragmentManager
    private lateinit var fragments: List<Fragment>
    private lateinit var titles: List<String>

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    /**
     * Pages are hidden, not removed, so a fragment keeps its state when it leaves the pager's
     * window.
     */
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
        // Undoes the hide from destroyItem when the page comes back.
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
        return fragment
    }
}
