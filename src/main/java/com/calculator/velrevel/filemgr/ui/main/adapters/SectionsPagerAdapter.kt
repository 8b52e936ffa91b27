/*
 * Provides a pager with a single tab holding an AllFilesTabFragment built with the given callback,
 * and only the visible tab is resumed.
 */
package com.calculator.velrevel.filemgr.ui.main.adapters

import com.calculator.velrevel.filemgr.data.AllFile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.calculator.velrevel.filemgr.ui.inner.typed.AllFilesTabFragment

internal class SectionsPagerAdapter(fm: FragmentManager, callback: (AllFile) -> Unit) :
    FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The fragment is created once at construction, and getItem returns that same instance each
     * time it is called.
     */
    private val fragments = arrayOf(AllFilesTabFragment.newInstance(callback))

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

}
