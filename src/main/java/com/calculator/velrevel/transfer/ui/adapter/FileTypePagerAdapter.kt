/*
 * Supplies a fixed list of tab fragments and their titles to a ViewPager. Pages leaving range are
 * hidden rather than detached. instantiateItem shows the fragment and destroyItem hides it, each
 * in its own transaction committed allowing state loss.
 */
package com.calculator.velrevel.transfer.ui.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.calculator.velrevel.transfer.ui.base.BaseTransferTabFragment

class FileTypePagerAdapter(
    private val fragments: List<Fragment>,
    private val titles: List<String>,
    private val fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): BaseTransferTabFragment<*> {
        // Any fragment that is not a BaseTransferTabFragment makes this cast throw.
        return fragments[position] as BaseTransferTabFragment<*>
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): String? {
        // titles needs at least as many entries as fragments.
        return titles[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position) as Fragment
        fragmentManager.beginTransaction().show(item).commitAllowingStateLoss()
        return item
    }

    /**
     * super is not called, so the fragment stays attached and is only hidden.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val fragment = fragments[position]
        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss()
    }
}
