/*
 * Gives a FragmentStatePagerAdapter a fixed array of tab fragments. The array holds a single
 * AllFilesTabFragment built with the given callback. getItem indexes the array and getCount
 * returns its length.
 */
package com.calculator.velrevel.filemgr.ui.main.adapters;

import kotlin.Unit;
import galbetor.UnaryFunction;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calculator.velrevel.filemgr.data.AllFile;
import com.calculator.velrevel.filemgr.ui.inner.typed.AllFilesTabFragment;

public final class SectionsPagerAdapter extends FragmentStatePagerAdapter {

    private final AllFilesTabFragment[] fragments;

    public SectionsPagerAdapter(FragmentManager fm, UnaryFunction<? super AllFile, Unit> callback) {
        // Only the visible fragment is moved to the resumed state; the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Built once here, so the callback is fixed for the adapter's lifetime and getItem always
        // returns these same instances.
        fragments = new AllFilesTabFragment[]{
                AllFilesTabFragment.Companion.newInstance(callback)
        };
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
