/*
 * Builds a two-page pager of TransferTabFilesFragment pages, created with file_type 8 and 9 and
 * is_send true and titled from tab_apks and tab_apps, then observes the view model's apkState. A
 * checked-state change is forwarded to every page so that both pages receive it.
 */
package com.calculator.velrevel.transfer.ui.fragment;

import android.os.Bundle;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.TransferFragmentTabApkBinding;
import com.calculator.velrevel.transfer.data.ChooseFile;
import com.calculator.velrevel.transfer.ui.adapter.FileTypePagerAdapter;
import com.calculator.velrevel.transfer.ui.base.BaseTransferTabFragment;

import java.util.Arrays;
import java.util.List;

public final class TransferTabApkFragment extends
        BaseTransferTabFragment<TransferFragmentTabApkBinding> {

    /**
     * Set by loadData only when a binding exists; until then onChooseFileChecked does nothing.
     */
    public List<TransferTabFilesFragment> fragments;
    public static final int DEFAULT_TAB = 0;

    @Override
    public void loadData() {
        TransferFragmentTabApkBinding binding = this.binding;
        if (binding != null) {
            binding.tabLayout.setupWithViewPager(binding.viewPager);

            // Unlike the history screen, pages are always created fresh here, even if the child
            // FragmentManager already holds restored ones.
            TransferTabFilesFragment apksFragment = new TransferTabFilesFragment();
            Bundle apksArgs = new Bundle();
            apksArgs.putInt("file_type", 8);
            apksArgs.putBoolean("is_send", true);
            apksFragment.setArguments(apksArgs);

            TransferTabFilesFragment appsFragment = new TransferTabFilesFragment();
            Bundle appsArgs = new Bundle();
            appsArgs.putInt("file_type", 9);
            appsArgs.putBoolean("is_send", true);
            appsFragment.setArguments(appsArgs);

            fragments = Arrays.asList(apksFragment, appsFragment);

            List<String> mTitles = Arrays.asList(
                    getString(R.string.tab_apks),
                    getString(R.string.tab_apps));

            binding.viewPager
                    .setAdapter(
                            new FileTypePagerAdapter(fragments, mTitles,
                                    getChildFragmentManager()));

            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(DEFAULT_TAB));
            binding.viewPager.setCurrentItem(DEFAULT_TAB);
        }
        // Registered even when the binding is null, with the fragment as lifecycle owner.
        getTransferViewModel().apkState.observe(this,
                new TabApkStateObserver(this));
    }

    @Override
    public void onChooseFileChecked(ChooseFile chooseFile, boolean newState) {
        if (fragments != null) {
            // Every page receives the same call, whichever page actually lists the file.
            for (TransferTabFilesFragment filesFragment : fragments) {
                filesFragment.onChooseFileChecked(chooseFile, newState);
            }
        }
    }
}
