/*
 * Builds a view pager over a fixed, caller-supplied list of tab fragments, with titles taken from
 * a parallel list at the same index. Paging away runs `destroyItem`, which only hides the
 * fragment, and paging back runs `instantiateItem`, which lets the base class attach it and then
 * shows it again. Each fragment object is therefore created once by the caller and reused for the
 * whole life of the adapter.
 */
package com.calculator.velrevel.transfer.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calculator.velrevel.transfer.ui.base.BaseTransferTabFragment;

import java.util.List;

public final class FileTypePagerAdapter extends FragmentPagerAdapter {
    public final List<BaseTransferTabFragment<?>> fragments;
    public final FragmentManager fragmentManager;
    public final List<String> titles;

    public FileTypePagerAdapter(List<? extends BaseTransferTabFragment<?>> fragments, List<String> titles, FragmentManager fragmentManager) {
        super(fragmentManager);
        // The cast only widens the wildcard type, so the adapter keeps the caller's own list
        // object, and later changes to that list show up here.
        this.fragments = (List<BaseTransferTabFragment<?>>) (List) fragments;
        this.titles = titles;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // fragments are only hidden, not destroyed
        this.fragmentManager.beginTransaction().hide(this.fragments.get(position)).commitAllowingStateLoss();
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The page count comes from `fragments` alone, so `titles` needs at least as many entries
        // or this lookup throws.
        return this.titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class hands back the fragment it manages for this position; the show
        // transaction undoes the hide applied in `destroyItem`.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        this.fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }
}
