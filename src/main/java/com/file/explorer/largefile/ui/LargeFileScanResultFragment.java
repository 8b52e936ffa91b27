/*
 * Shows the results of a large-file scan as a list that can be narrowed by file type, reordered by
 * name or size, checked for deletion, and handed to the clean screen. setAllFiles stores the full
 * list. On view creation the adapter, popup and click handlers are wired, then applyFileTypeFilter
 * derives displayedFiles from allFiles and filterDisplayedFiles sorts it, pushes it to the adapter
 * and adjusts visibility. One popup window serves both the type menu and the sort menu, switching
 * its data before each show. Checked files collect in selectedFiles, whose summed size labels the
 * delete button and is passed on to LargeFileCleanFragment.
 */
package com.file.explorer.largefile.ui;

import galbetor.AdControls;
import galbetor.CleanJunkTask;
import kotlin.collections.CollectionsKt;
import galbetor.DataPopupWindow;
import galbetor.FileSizeFormatter;
import galbetor.FragmentNavigator;
import kotlin.jvm.internal.Intrinsics;
import galbetor.PersuadeDialog;
import galbetor.ClickTracker;
import galbetor.SelectableItem;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.velrevel.base.model.compoment.BaseFragment;
import com.file.explorer.clean.databinding.FragmentLargeFileResultBinding;
import com.file.explorer.clean.module.CheckedState;
import com.file.explorer.clean.module.FileSelector;
import com.file.explorer.largefile.adapter.LargeFileListAdapter;
import com.file.explorer.largefile.adapter.PopupWindowAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

// 大文件扫描结果展示
public final class LargeFileScanResultFragment extends BaseFragment<FragmentLargeFileResultBinding> implements
        LargeFileListAdapter.SelectionListener, PopupWindowAdapter.OptionSelectListener {

    /**
     * Shared by both menus and created in onViewCreated, so it is null before then, which is why
     * every use is null-checked.
     */
    private DataPopupWindow popupWindow; // 弹出窗口
    /**
     * Null until onViewCreated; filterDisplayedFiles skips the adapter update while it is null.
     */
    private LargeFileListAdapter listAdapter; // 数据适配器

    /**
     * Full scan result, set through setAllFiles; every type filter starts again from this list.
     */
    private List<? extends FileSelector> allFiles = CollectionsKt.emptyList(); // 所有文件
    /**
     * Case used by applyFileTypeFilter, where 0 keeps all files; updateViewVisibility also uses it
     * to decide whether an empty list hides the controls.
     */
    private int filterType; // 过滤，文件类型
    /**
     * Picks the case in filterDisplayedFiles; onCreateView starts it from the count of the option
     * it marks selected.
     */
    private int sortType; // 排序类型
    /**
     * Type-filter menu entries built in onCreateView and loaded into the popup by showSortPopup.
     */
    private List<SelectableItem> filterOptions = new ArrayList();
    /**
     * Sort menu entries built in onCreateView and loaded into the popup by showFilterPopup.
     */
    private List<SelectableItem> sortOptions = new ArrayList();
    /**
     * Sum of getCacheSize over selectedFiles, recomputed in updateDeleteButton and sent on as the
     * size argument.
     */
    private long selectedSize; // 选中文件总大小
    /**
     * Insertion-ordered and free of duplicates; only onItemSelected changes it, so files hidden by
     * a later type filter stay selected and are still passed on.
     */
    private Set<FileSelector> selectedFiles = new LinkedHashSet(); // 选中文件
    /**
     * What the adapter shows: allFiles after the type filter and the current sort.
     */
    private List<? extends FileSelector> displayedFiles = CollectionsKt.emptyList(); // 展示的文件

    /**
     * With rows, every control shows and the empty text is hidden. With no rows, the empty text
     * shows and the list becomes INVISIBLE, while the type and sort bars stay visible only under a
     * non-zero filter, so the user can switch back.
     */
    private final void updateViewVisibility(int filterType) {
        FragmentLargeFileResultBinding binding = getBinding();
        if (binding == null) {
            return;
        } else {
            if (displayedFiles.isEmpty()) {
                // An empty list under filter 0 means nothing to show at all: both bars are GONE
                // and delete is INVISIBLE, which keeps its space in the layout.
                if (filterType == 0) {
                    binding.typesContainer.setVisibility(8);
                    binding.sortByContainer.setVisibility(8);
                    binding.deleteButton.setVisibility(4);
                } else {
                    binding.typesContainer.setVisibility(0);
                    binding.sortByContainer.setVisibility(0);
                    binding.deleteButton.setVisibility(0);
                }
                binding.noFileText.setVisibility(0);
                binding.recyclerView.setVisibility(4);
            } else {
                binding.typesContainer.setVisibility(0);
                binding.sortByContainer.setVisibility(0);
                binding.recyclerView.setVisibility(0);
                binding.noFileText.setVisibility(4);
                binding.deleteButton.setVisibility(0);
            }
            return;
        }
    }

    /**
     * Rebuilds displayedFiles from allFiles, keeping one getType value per case. For example, case
     * 2 keeps files whose type is 8. The result is then re-sorted with the current sortType.
     */
    private final void applyFileTypeFilter(int filterType) {
        Iterable assignObject;
        List result;
        switch (filterType) {
            case 0:
                this.displayedFiles = this.allFiles;
                break;
            case 1:
                assignObject = this.allFiles;
                result = new ArrayList();
                for (Object element : assignObject) {
                    if (((FileSelector) element).getType() == 9) {
                        result.add(element);
                    }
                }
                this.displayedFiles = result;
                break;
            case 2:
                assignObject = this.allFiles;
                result = new ArrayList();
                for (Object element : assignObject) {
                    if (((FileSelector) element).getType() == 8) {
                        result.add(element);
                    }
                }
                this.displayedFiles = result;
                break;
            case 3:
                assignObject = this.allFiles;
                result = new ArrayList();
                for (Object element : assignObject) {
                    if (((FileSelector) element).getType() == 7) {
                        result.add(element);
                    }
                }
                this.displayedFiles = result;
                break;
            case 4:
                assignObject = this.allFiles;
                result = new ArrayList();
                for (Object element : assignObject) {
                    if (((FileSelector) element).getType() == 10) {
                        result.add(element);
                    }
                }
                this.displayedFiles = result;
                break;
            case 5:
                assignObject = this.allFiles;
                result = new ArrayList();
                for (Object element : assignObject) {
                    if (((FileSelector) element).getType() == 2) {
                        result.add(element);
                    }
                }
                this.displayedFiles = result;
                break;
            default:
                // unknown types keep the current list
                break;
        }

        // Sorting again is required because each filtered list keeps allFiles order and so loses
        // the previous sort.
        filterDisplayedFiles(filterType, this.sortType);
    }

    /**
     * Only an activity that implements AdControls gets a load request; any other activity is
     * skipped.
     */
    private final void loadAdIfAvailable() {
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        if (activity instanceof AdControls) {
            ((AdControls) activity).loadAd();
        }
    }

    /**
     * Click handler of the sort-by bar. It fills the shared popup with sortOptions, anchors it
     * under sortByText, then shows the mask and turns the sort arrow 180 degrees.
     */
    private static final void showFilterPopup(LargeFileScanResultFragment fragment, FragmentLargeFileResultBinding binding,
                                              View v) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$binding");
        DataPopupWindow dataPopupWindow = fragment.popupWindow;
        if (dataPopupWindow != null) {
            dataPopupWindow.setData(fragment.sortOptions);

        }

        PopupWindow window = fragment.popupWindow;
        if (window != null) {
            window.showAsDropDown(binding.sortByText);
        }

        binding.mask.setVisibility(View.VISIBLE);
        binding.sortIcon.setRotation(180f);
    }

    /**
     * Runs after either menu closes, because both share one window, so both arrows are reset and
     * the mask is hidden.
     */
    private static final void onFilterPopupDismiss(FragmentLargeFileResultBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "$binding");
        binding.mask.setVisibility(4);
        binding.sortIcon.setRotation(0f);
        binding.typesIcon.setRotation(0f);
    }

    /**
     * Click handler of the types bar. It loads filterOptions into the shared popup, anchors it
     * under typesText, and turns the types arrow.
     */
    private static final void showSortPopup(LargeFileScanResultFragment fragment, FragmentLargeFileResultBinding binding,
                                            View v) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$binding");
        DataPopupWindow window = fragment.popupWindow;
        if (window != null) {
            window.setData(fragment.filterOptions);
        }

        window = fragment.popupWindow;
        if (window != null) {
            window.showAsDropDown((View) binding.typesText);
        }

        binding.mask.setVisibility(0);
        binding.typesIcon.setRotation(180.0F);
    }

    /**
     * Ignoring only closes the dialog; confirming goes through onDeleteConfirmed.
     */
    private final void showDeleteDialog() {
        PersuadeDialog dialog = new PersuadeDialog(this.requireActivity());
        dialog.setMode(1);
        dialog.setType("LARGE_FILE");

        // 忽略
        dialog.setStopListener(() -> dismissDialog(dialog));

        // 点击确定删除
        LargeFileScanResultFragment fragment = this;
        dialog.setConfirmListener(() -> onDeleteConfirmed(fragment, dialog));
        dialog.show();
    }

    private static final void onDeleteClick(LargeFileScanResultFragment fragment, View v) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ClickTracker.reportFilesDeleteClick();
        fragment.showDeleteDialog();
    }

    /**
     * Returns false when the fragment is detached, so requireActivity is never reached without an
     * activity; otherwise it asks an AdControls activity whether its ad is ready.
     */
    private final boolean shouldShowInterstitialAd() {
        if (!this.isAdded()) {
            return false;
        } else {
            FragmentActivity activity = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            return activity instanceof AdControls ? ((AdControls) activity).isReady() : false;
        }
    }

    private static final void dismissDialog(PersuadeDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }

    /**
     * Navigation starts here only when no ad reports ready; the dialog is closed in both cases.
     */
    private static final void onDeleteConfirmed(LargeFileScanResultFragment fragment, PersuadeDialog dialog) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");

        // 埋点上报
        ClickTracker.reportFilesDeleteConfirm();
        if (!fragment.shouldShowInterstitialAd()) {
            fragment.navigateToCleanFragment(); // 跳转
        }
        dialog.dismiss();
    }

    /**
     * Sorts displayedFiles by sortType: 0 is name A–Z, 1 is name Z–A, both ignoring case; 2 is
     * largest size first and 3 is smallest first. It then stores the list, hands it to the adapter
     * and refreshes visibility. filterType is only passed through for the visibility choice.
     */
    private final void filterDisplayedFiles(int filterType, int sortType) {
        List assignObject;
        switch (sortType) {
            case 0:
                assignObject = CollectionsKt.sortedWith((Iterable) this.displayedFiles, (Comparator) (new NameAscComparator()));
                break;
            case 1:
                assignObject = CollectionsKt.sortedWith((Iterable) this.displayedFiles, (Comparator) (new NameDescComparator()));
                break;
            case 2:
                assignObject = CollectionsKt.sortedWith((Iterable) this.displayedFiles, (Comparator) (new SizeDescComparator()));
                break;
            case 3:
                assignObject = CollectionsKt.sortedWith((Iterable) this.displayedFiles, (Comparator) (new SizeAscComparator()));
                break;
            // An unknown sortType empties the list, so the empty-state view appears.
            default:
                assignObject = CollectionsKt.emptyList();
        }

        this.displayedFiles = assignObject;
        LargeFileListAdapter adapter = this.listAdapter;
        if (adapter != null) {
            adapter.setItems(assignObject);
        }

        this.updateViewVisibility(filterType);
    }

    /**
     * Sums the sizes of all selected files. For example, 3,000,000 and 500,000 give 3,500,000,
     * which FileSizeFormatter splits into a value and a unit for the label.
     */
    private final void updateDeleteButton() {
        long total = 0L;
        Iterator iterator = selectedFiles.iterator();
        while (iterator.hasNext()) {
            total += ((FileSelector)iterator.next()).getCacheSize();
        }

        this.selectedSize = total;
        FragmentLargeFileResultBinding binding = this.getBinding();
        if (binding == null) {
            return;
        }

        // A zero total disables the button and drops the size from its text. This happens with an
        // empty selection and also when every selected file has size 0.
        if (total == 0L) {
            binding.deleteButton.setText(this.getResources().getString(com.file.explorer.clean.R.string.delete));
            binding.deleteButton.setEnabled(false);
        } else {
            FileSizeFormatter.FormattedSize format = FileSizeFormatter.format(total);
            String text = this.getResources().getString(com.file.explorer.clean.R.string.delete_with_size, format.value, format.unit);
            Intrinsics.checkNotNullExpressionValue(text, "resources.getString(R.st…format.size, format.unit)");
            binding.deleteButton.setText(text);
            binding.deleteButton.setEnabled(true);
        }
    }

    @Override
    public void onItemSelected(int position, FileSelector selector) {
        Intrinsics.checkNotNullParameter(selector, "selector");
        // Adds the file when it is CHECKED and removes it otherwise; because it is a set, repeated
        // adds and removes of an absent file change nothing.
        if (selector.getCheckedState() == CheckedState.CHECKED) {
            this.selectedFiles.add(selector);
        } else {
            this.selectedFiles.remove(selector);
        }
        this.updateDeleteButton();
    }

    @Override
    public void onOptionSelected(int position, SelectableItem options) {
        Intrinsics.checkNotNullParameter(options, "options");
        // getIndex tells which menu the option came from: 0 for the type filter, 1 for sort.
        // getCount picks the case in that menu's switch.
        switch(options.getIndex()) {
            case 0:
                FragmentLargeFileResultBinding binding = this.getBinding();
                if (binding != null) {
                    binding.typesText.setText(options.getName());
                }

                // A type change re-filters from allFiles and then sorts, while a sort change below
                // only re-sorts the current displayedFiles.
                this.filterType = options.getCount();
                this.applyFileTypeFilter(options.getCount());
                break;
            case 1:
                this.sortType = options.getCount();
                this.filterDisplayedFiles(this.filterType, options.getCount());
                break;
        }
        // Closing the popup fires its dismiss listener, which hides the mask and resets the
        // arrows.
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public FragmentLargeFileResultBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentLargeFileResultBinding inflate = FragmentLargeFileResultBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        return inflate;
    }

    /**
     * Does nothing when detached. Otherwise it hands the selection to CleanJunkTask, puts the
     * selected size under the key "size" for a new LargeFileCleanFragment, and asks the parent
     * callback, if there is one, to navigate to it.
     */
    public final void navigateToCleanFragment() {
        if (!this.isAdded()) {
            return;
        } else {
            CleanJunkTask.setPendingSelectors(CollectionsKt.toMutableList(this.selectedFiles));
            LargeFileCleanFragment fragment = new LargeFileCleanFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("size", this.selectedSize);
            fragment.setArguments(bundle);
            FragmentNavigator callback = this.getParentCallback();
            if (callback != null) {
                FragmentNavigator.DefaultImpls.navigate$default(callback, fragment, false, 2, (Object)null);
            }

        }
    }

    /**
     * Only stores the data and redraws nothing, so data set after onViewCreated stays hidden until
     * the next type-filter change.
     */
    public final void setAllFiles( List<? extends FileSelector> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.allFiles = CollectionsKt.toMutableList(data);
    }

    /**
     * Builds the six type entries and four sort entries before the view exists. The size-large
     * entry is marked selected and its count becomes the starting sortType.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Resources resources = inflater.getContext().getResources();
        this.filterOptions.clear();
        this.sortOptions.clear();
        this.filterType = 0;
        this.filterOptions.add(new SelectableItem(resources.getString(com.file.explorer.clean.R.string.file_type_all), 0, 0));
        this.filterOptions.add(new SelectableItem(resources.getString(com.file.explorer.clean.R.string.file_type_audio), 1, 0));
        this.filterOptions.add(new SelectableItem(resources.getString(com.file.explorer.clean.R.string.file_type_image), 2, 0));
        this.filterOptions.add(new SelectableItem(resources.getString(com.file.explorer.clean.R.string.file_type_video), 3, 0));
        this.filterOptions.add(new SelectableItem(resources.getString(com.file.explorer.clean.R.string.file_type_document), 4, 0));
        this.filterOptions.add(new SelectableItem(resources.getString(com.file.explorer.clean.R.string.file_type_other), 5, 0));
        this.sortOptions.add(new SelectableItem(resources.getString(com.file.explorer.clean.R.string.sort_type_name_small), 0, 1));
        this.sortOptions.add(new SelectableItem(resources.getString(com.file.explorer.clean.R.string.sort_type_name_large), 1, 1));
        SelectableItem sizeLargeOption = new SelectableItem(resources.getString(com.file.explorer.clean.R.string.sort_type_size_large), 2, 1);
        this.sortType = sizeLargeOption.getCount();
        sizeLargeOption.setSelected(true);
        this.sortOptions.add(sizeLargeOption);
        this.sortOptions.add(new SelectableItem(resources.getString(com.file.explorer.clean.R.string.sort_type_size_small), 3, 1));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Order matters here: the adapter and popup must exist before applyFileTypeFilter, so the
     * first sorted list reaches the adapter and the menus can open.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentLargeFileResultBinding binding = this.getBinding();
        if (binding == null) {
            return;
        } else {
            RecyclerView recyclerView = binding.recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.fragmentLargeFileRl");
            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
            // 1 is LinearLayoutManager.VERTICAL.
            layoutManager.setOrientation(1);
            recyclerView.setLayoutManager((RecyclerView.LayoutManager)layoutManager);
            LargeFileListAdapter adapter = new LargeFileListAdapter();
            this.listAdapter = adapter;
            adapter.setSelectionListener(this);
            recyclerView.setAdapter((RecyclerView.Adapter)adapter);
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            DataPopupWindow window = new DataPopupWindow(context);
            this.popupWindow = window;
            window.setOnDismissListener(() -> onFilterPopupDismiss(binding));
            window.setListener((PopupWindowAdapter.OptionSelectListener)this);
            binding.sortByContainer.setOnClickListener((view2) -> showFilterPopup(this, binding, view2));
            binding.typesContainer.setOnClickListener((view2) -> showSortPopup(this, binding, view2));
            binding.deleteButton.setOnClickListener((view2) -> onDeleteClick(this, view2));
            this.applyFileTypeFilter(this.filterType);
            // Sets the button label from the current selection; the button starts disabled when
            // nothing is selected.
            this.updateDeleteButton();
            this.loadAdIfAvailable();
        }
    }
}
