/*
 * Builds a two-page history screen whose pages are TransferHistorySubFragment instances created
 * with file_type 0 and 1 and titled from tab_image and tab_video. Each tab gets a custom view
 * holding a title and a size text. loadData creates or recovers the child pages, attaches them
 * through FileTypePagerAdapter, and wires the top bar and the edit, select-all, delete and export
 * buttons to listener objects. It also registers observers on the transfer view model's
 * selectMode, selectedHistory, historyRecords and historyTotals. The static helpers updateTabTitle
 * and updateDeleteButton rewrite a tab's texts and colours and enable or dim the edit button. A
 * back press clears selection before leaving, and onDestroyView resets the selection state held in
 * the view model.
 */
package com.calculator.velrevel.transfer.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.TransferFragmentHistoryBinding;
import com.calculator.velrevel.transfer.ui.adapter.FileTypePagerAdapter;
import com.calculator.velrevel.transfer.ui.adapter.HistoryAdapter;
import com.calculator.velrevel.transfer.ui.base.BaseTransferTabFragment;
import com.calculator.velrevel.transfer.ui.widget.rtlviewpager.RtlViewPager;
import app.fragment.FragmentNavigator;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 文件传输历史记录fragment
 */
public final class TransferHistoryFragment extends
        BaseTransferTabFragment<TransferFragmentHistoryBinding> {

    /**
     * Pages of the pager, indexed by page position; clearSelection looks up the current pager item
     * in this list. It stays null until loadData runs with a binding, which clearSelection checks.
     */
    public List<TransferHistorySubFragment> subFragments;
    /**
     * Index of the page and tab selected at the end of loadData.
     */
    public static final int DEFAULT_TAB = 0;

    @Override
    public void loadData() {
        // The binding may be null; in that case only the view-model observers at the end of
        // loadData are registered.
        TransferFragmentHistoryBinding binding = this.binding;
        if (binding != null) {

            // 返回按钮
            binding.topBar.setOnBackClickListener(new HistoryBackClickListener(this));
            // Setting any click listener makes the bar clickable, so taps on it are consumed
            // rather than passed to views behind it.
            binding.topBar.setOnClickListener(NoOpHistoryClickListener.INSTANCE);


            // TabLayout初始化
            binding.tabLayout.setupWithViewPager(binding.viewPager);

            // 尝试从FragmentManager中恢复子Fragment引用
            List<Fragment> existingFragments = getChildFragmentManager().getFragments();
            // When the child FragmentManager already holds restored pages, they are reused so this
            // list and the pager refer to the same instances.
            if (existingFragments.isEmpty()) {
                // 没有现有的Fragment，创建新的TransferHistorySubFragment
                TransferHistorySubFragment firstFragment = new TransferHistorySubFragment();
                Bundle firstArgs = new Bundle();
                // Page 0 gets file_type 0 and page 1 gets file_type 1, matching the order of the
                // image and video titles below.
                firstArgs.putInt("file_type", 0);
                firstFragment.setArguments(firstArgs);

                TransferHistorySubFragment secondFragment = new TransferHistorySubFragment();
                Bundle secondArgs = new Bundle();
                secondArgs.putInt("file_type", 1);
                secondFragment.setArguments(secondArgs);

                // Arrays.asList gives a fixed-size list, which is fine because pages are never
                // added or removed after this point.
                subFragments = Arrays.asList(firstFragment, secondFragment);
            } else {
                // 从现有Fragment中恢复引用
                subFragments = new ArrayList<>();
                // Only TransferHistorySubFragment instances are kept and any other child fragments
                // are skipped. The list can therefore be shorter than the two titles, or empty.
                for (Fragment fragment : existingFragments) {
                    if (fragment instanceof TransferHistorySubFragment) {
                        subFragments.add((TransferHistorySubFragment) fragment);
                    }
                }
            }

            // 初始化TabLayout和ViewPager
            List<String> mTitles = Arrays.asList(
                    getString(R.string.tab_image),
                    getString(R.string.tab_video)
            );

            // By this point the tabs exist, so the loop below can read their count.
            binding.viewPager.setAdapter(
                    new FileTypePagerAdapter(subFragments, mTitles,
                            getChildFragmentManager())
            );

            // mTitles.get(i) requires at most two tabs. Each size text starts as "0 B", which
            // updateDeleteButton treats as an empty page and answers by disabling the edit button.
            for (int i = 0, size = binding.tabLayout.getTabCount(); i < size; i++) {
                TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                if (tab != null) {
                    String title = mTitles.get(i);
                    View view = LayoutInflater.from(getContext())
                            .inflate(R.layout.transfer_item_tab, null);
                    TextView tabTitle = view.findViewById(R.id.item_tab);
                    tabTitle.setText(title);
                    TextView tabSize = view.findViewById(R.id.item_tab_size);
                    tabSize.setText("0 B");

                    // Tabs start in the normal colour; the listener and the selectTab call below
                    // give the current tab its selected colours.
                    int normalColor = getResources().getColor(R.color.transfer_tab_text_normal_color);
                    tabTitle.setTextColor(normalColor);
                    tabSize.setTextColor(normalColor);

                    tab.setCustomView(view);
                }
            }

            // Selecting a tab recolours its title and size and then refreshes the edit button from
            // that tab's size text. Unselecting a tab greys both texts. Reselecting a tab
            // recolours it only.
            binding.tabLayout.addOnTabSelectedListener(
                    new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            if (tab != null) {
                                View customView = tab.getCustomView();
                                if (customView != null) {
                                    TextView tabTitle = customView.findViewById(R.id.item_tab);
                                    tabTitle.setTextColor(
                                            customView.getResources()
                                                    .getColor(R.color.transfer_tab_text_selected_color));

                                    int selectedColor = customView.getResources()
                                            .getColor(R.color.transfer_tab_size_selected_color);
                                    TextView tv2 = customView.findViewById(R.id.item_tab_size);
                                    tv2.setTextColor(selectedColor);

                                    // The pager's current item is passed as idx, so idx always
                                    // matches the current item inside updateDeleteButton and the
                                    // check there passes whenever the binding exists. For example,
                                    // selecting a tab whose size reads "0 B" disables the edit
                                    // button.
                                    updateDeleteButton(TransferHistoryFragment.this,
                                            tv2.getText().toString(),
                                            binding.viewPager.getCurrentItem());
                                }
                            }
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            if (tab != null) {
                                View customView = tab.getCustomView();
                                if (customView != null) {
                                    // The unselect colour is used here, not the normal colour
                                    // applied when the tabs were built.
                                    int unselectColor =
                                            customView.getResources()
                                                    .getColor(
                                                            R.color.transfer_tab_text_unselect_color);
                                    ((TextView) customView.findViewById(R.id.item_tab))
                                            .setTextColor(unselectColor);
                                    ((TextView) customView.findViewById(R.id.item_tab_size))
                                            .setTextColor(unselectColor);
                                }
                            }
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                            // Unlike onTabSelected, this path does not call updateDeleteButton.
                            if (tab != null) {
                                View customView = tab.getCustomView();
                                if (customView != null) {
                                    TextView tabTitle = customView.findViewById(R.id.item_tab);
                                    tabTitle.setTextColor(
                                            customView.getResources()
                                                    .getColor(R.color.transfer_tab_text_selected_color));

                                    int selectedColor = customView.getResources()
                                            .getColor(R.color.transfer_tab_size_selected_color);
                                    ((TextView) customView.findViewById(R.id.item_tab_size))
                                            .setTextColor(selectedColor);
                                }
                            }
                        }
                    }
            );

            // Done after the listener is registered, so the default tab receives its colours
            // through the listener.
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(DEFAULT_TAB));
            binding.viewPager.setCurrentItem(DEFAULT_TAB);


            binding.historyButton.setOnClickListener(new HistoryClickListener(this));

            binding.editButton.setOnClickListener(new HistoryEditClickListener(this, binding));

            binding.selectAllCheckBox.setOnClickListener(new SelectAllClickListener(this, binding));

            binding.deleteButton.setOnClickListener(new HistoryDeleteClickListener(this));

            binding.exportButton.setOnClickListener(new HistoryExportClickListener(this));

            // Like the top bar, this no-op listener only makes the tab container consume taps.
            binding.tabContainer.setOnClickListener(NoOpHistoryTabClickListener.INSTANCE);
        }

        // Observers use the fragment as lifecycle owner and are registered even when the binding
        // is null.
        getTransferViewModel().selectMode.observe(this,
                new HistorySelectionObserver(this));
        getTransferViewModel().selectedHistory.observe(this,
                new HistoryListObserver(this));
        getTransferViewModel().historyRecords.observe(this,
                new HistoryListObserver2(this));
        getTransferViewModel().historyTotals.observe(this,
                new HistoryListObserver3(this));
    }


    /**
     * 取消全选，并关闭当前页的选择模式
     */
    public void clearSelection() {
        // Unchecks select-all and turns off select mode on the adapter of the visible page only;
        // the other page's adapter is left as it is.
        TransferFragmentHistoryBinding binding = this.binding;
        if (binding != null) {
            binding.selectAllCheckBox.setChecked(false);
        }
        // Falls back to page 0 when there is no binding.
        int pos = binding == null ? 0 : binding.viewPager.getCurrentItem();
        if (subFragments != null) {
            // pos must be a valid index into subFragments, so a recovered list shorter than the
            // tab count can make this lookup fail.
            TransferHistorySubFragment fragment = subFragments.get(pos);
            if (fragment != null) {
                HistoryAdapter adapter = fragment.historyAdapter;
                if (adapter != null) {
                    adapter.setSelectMode(false);
                }
            }
        }
    }

    /**
     * Acts only when idx equals the pager's current item; otherwise, or when there is no binding,
     * nothing changes. For example, idx 1 while page 0 is shown returns at once. When the size
     * text is exactly "0 B", the edit button is disabled and set to alpha 0.3. Any other text,
     * including an empty string, enables the button at full opacity.
     */
    public static void updateDeleteButton(
            TransferHistoryFragment historyFragment,
            String size,
            int idx) {
        TransferFragmentHistoryBinding binding = historyFragment.binding;
        Integer currentItem = null;
        if (binding != null) {
            RtlViewPager viewPager = binding.viewPager;
            if (viewPager != null) {
                currentItem = viewPager.getCurrentItem();
            }
        }
        if (currentItem == null || idx != currentItem) {
            return;
        }
        // This is an exact string comparison, so only the literal "0 B" written in loadData, or
        // the same text supplied later, counts as empty.
        if (Objects.equals(size, "0 B")) {
            TransferFragmentHistoryBinding binding2 = historyFragment.binding;
            ImageView imageView = binding2 == null ? null : binding2.editButton;
            if (imageView != null) {
                imageView.setEnabled(false);
            }
            TransferFragmentHistoryBinding binding3 = historyFragment.binding;
            ImageView imageView2 = binding3 == null ? null : binding3.editButton;
            if (imageView2 != null) {
                imageView2.setAlpha(0.3f);
            }
            return;
        }
        TransferFragmentHistoryBinding binding4 = historyFragment.binding;
        ImageView imageView3 = binding4 == null ? null : binding4.editButton;
        if (imageView3 != null) {
            imageView3.setEnabled(true);
        }
        TransferFragmentHistoryBinding binding5 = historyFragment.binding;
        ImageView imageView4 = binding5 == null ? null : binding5.editButton;
        if (imageView4 == null) {
            return;
        }
        imageView4.setAlpha(1f);
    }

    /**
     * Writes the first string into the title view (item_tab) and the second into the size view
     * (item_tab_size), whatever the parameter names suggest. Returns early when the tab or its
     * custom view is missing. Afterwards the tab is recoloured: selected colours if idx is the
     * pager's current item, otherwise the unselect colour. It does not refresh the edit button.
     */
    public static void updateTabTitle(
            TransferHistoryFragment historyFragment,
            String size, String count, int idx) {
        TransferFragmentHistoryBinding binding = historyFragment.binding;
        TabLayout.Tab tab = null;
        if (binding != null) {
            TabLayout tabLayout = binding.tabLayout;
            if (tabLayout != null) {
                tab = tabLayout.getTabAt(idx);
            }
        }
        if (tab == null) {
            return;
        }
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        TextView tv1 = customView.findViewById(R.id.item_tab);
        TextView tv2 = customView.findViewById(R.id.item_tab_size);
        tv1.setText(size);
        tv2.setText(count);
        // 更新每个tab的文字颜色
        TransferFragmentHistoryBinding binding2 = historyFragment.binding;
        Integer currentItem = null;
        if (binding2 != null) {
            RtlViewPager viewPager = binding2.viewPager;
            if (viewPager != null) {
                currentItem = viewPager.getCurrentItem();
            }
        }
        if (currentItem == null || idx != currentItem) {
            // 未选中
            int tabUnselectedColor = customView.getResources().
                    getColor(R.color.transfer_tab_text_unselect_color);
            tv1.setTextColor(tabUnselectedColor);
            tv2.setTextColor(tabUnselectedColor);
        } else {
            tv1.setTextColor(customView.getResources().
                    getColor(R.color.transfer_tab_text_selected_color));
            tv2.setTextColor(customView.getResources().
                    getColor(R.color.transfer_tab_size_selected_color));
        }
    }

    @Override
    public boolean onBackPressed() {
        // Selection counts as active only while the fragment is attached to an activity, and when
        // either the view model's selectMode is true or the select bar is visible.
        boolean showSelect = isAdded()
                && (this.getActivity() != null)
                && (
                Boolean.TRUE.equals(getTransferViewModel().selectMode.getValue())
                        || (binding != null && binding.selectBar != null &&
                        binding.selectBar.getVisibility() == View.VISIBLE)
        );

        if (showSelect) {
            // 取消选中状态
            clearSelection();
        } else {
            FragmentNavigator navigator = getCallbacks();
            if (navigator != null) {
                navigator.removeFragment(this);
            }
        }
        // The press is always reported as handled, even when there is no navigator to remove this
        // fragment.
        return true;
    }

    @Override
    public void onDestroyView() {
        // 退出历史界面时，清除状态
        getTransferViewModel().selectMode.setValue(false);
        // Reset to an empty list rather than null, before the view is torn down by
        // super.onDestroyView.
        getTransferViewModel().selectedHistory.setValue(new ArrayList<>());
        super.onDestroyView();
    }
}
