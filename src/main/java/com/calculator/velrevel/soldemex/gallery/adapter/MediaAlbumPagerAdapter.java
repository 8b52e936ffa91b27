/*
 * Supplies fragment pages to a pager by extending FragmentPagerAdapter and overriding its count,
 * item, title, creation and removal callbacks; instantiateItem first lets the superclass create or
 * reattach the page for the position.
 */
package com.calculator.velrevel.soldemex.gallery.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class MediaAlbumPagerAdapter extends FragmentPagerAdapter {

    @Override
    public int getCount() {
        throw null;
    }
    @Override
    public Fragment getItem(int position) {
        throw null;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.e(container, "container");
        // The superclass returns the page object for this position, and the cast exposes it as a
        // Fragment.
        Fragment item = (Fragment) super.instantiateItem(container, position);
        throw null;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        throw null;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.e(container, "container");
        Intrinsics.e(object, "object");
        throw null;
    }

    protected MediaAlbumPagerAdapter() {
        super(null);
    }
}
