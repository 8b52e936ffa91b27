/*
 * Hosts a two-page history view (item list and file group) for either the send or the receive
 * side, chosen by the "is_send" argument read in onCreate. The page fragments are built only when
 * lazy loading calls loadContent, and a FileTypePagerAdapter on the child fragment manager ties
 * them to the tab layout. File-selection events from outside are forwarded to every page, and
 * setSlidingEnabled can turn off swipe paging.
 */
package com.calculator.velrevel.transfer.ui.fragment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import galbetor.ReservedSlot80;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.TransferFragmentTabHistoryBinding;
import com.calculator.velrevel.transfer.data.ChooseFile;
import com.calculator.velrevel.transfer.ui.adapter.FileTypePagerAdapter;
import com.calculator.velrevel.transfer.ui.base.BaseTransferTabFragment;
import com.calculator.velrevel.transfer.ui.widget.CustomViewPager;
import com.calculator.velrevel.transfer.ui.widget.rtlviewpager.RtlViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public final class TransferTabHistoryFragment extends BaseTransferTabFragment<TransferFragmentTabHistoryBinding> {

    /**
     * Stays null until loadContent runs, so file selections reported earlier are dropped rather
     * than queued.
     */
    private List<TransferTabFilesFragment> fragments;
    public static final Companion Companion = new Companion(null);
    private boolean isSend = true;

    public static final class Companion {
        private Companion() {
        }

        public Companion(ReservedSlot80 marker) {
            this();
        }

        /**
         * Kotlin default-argument helper: when bit 0 of the mask is set, z was omitted and becomes
         * true, so the default is a history of the send side.
         */
        public static TransferTabHistoryFragment newInstance$default(Companion companion, boolean z, int i2, Object obj) {
            if ((i2 & 1) != 0) {
                z = true;
            }
            return companion.newInstance(z);
        }

        public final TransferTabHistoryFragment newInstance(boolean z) {
            TransferTabHistoryFragment FileFragment = new TransferTabHistoryFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_send", z);
            FileFragment.setArguments(bundle);
            return FileFragment;
        }
    }

    @Override
    public void loadContent() {
        TransferFragmentTabHistoryBinding binding = getBinding();
        if (binding != null) {
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            List<TransferTabFilesFragment> mFragments;
            List<String> mTitles;
            // Page 0 and page 1 receive the same isSend flag and pair by position with the two
            // titles built next.
            fragments = (mFragments = CollectionsKt.asList(new TransferTabFilesFragment[]{TransferTabFilesFragment.Companion.newInstance(0, isSend), TransferTabFilesFragment.Companion.newInstance(1, isSend)}));
            mTitles = CollectionsKt.asList(new String[]{getString(R.string.item), getString(R.string.file_group_title)});
            RtlViewPager viewPager = binding.viewPager;
            List<TransferTabFilesFragment> mFragments2 = fragments;
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            viewPager.setAdapter(new FileTypePagerAdapter(mFragments2, mTitles, childFragmentManager));
            TabLayout tabLayout = binding.tabLayout;
            // Selecting tab 0 and page 0 together makes each load start on the first page, with
            // the tab highlight and the page in agreement.
            tabLayout.selectTab(tabLayout.getTabAt(0));
            binding.viewPager.setCurrentItem(0);
        }
    }

    public final void setSlidingEnabled(boolean z) {
        TransferFragmentTabHistoryBinding binding = getBinding();
        if (binding != null) {
            CustomViewPager customViewPager = binding.viewPager;
            if (customViewPager != null) {
                // The binding may be null when no view exists; the call then has no effect, and
                // the pager keeps its previous setting.
                customViewPager.setSlidingEnable(z);
            }
        }
    }

    @Override
    public void onFileSelected(ChooseFile file, boolean z) {
        List<TransferTabFilesFragment> list = fragments;
        if (list != null) {
            for (TransferTabFilesFragment fragment : list) {
                fragment.onFileSelected(file, z);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Missing arguments default to the send side, matching newInstance's default. The value is
        // read here, before onCreateView can trigger loadContent, so the pages get the correct
        // side.
        boolean z = true;
        if (arguments != null) {
            z = arguments.getBoolean("is_send");
        }
        isSend = z;
    }
}
