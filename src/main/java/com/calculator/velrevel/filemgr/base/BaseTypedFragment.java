/*
 * Backs a details screen that shows a media list under a folder-list overlay, using a shared
 * layout binding. onCreate reads the file type from the fragment arguments and then asks the
 * subclass for its view model. onViewCreated wires up the dimming mask, the footer and the back
 * bar. Subclasses install the folder and media adapters through the setters, and the footer,
 * empty-state and selection-label helpers read the media adapter; until it is set, they treat the
 * list as non-empty with zero items selected. A back press closes an open folder list first, and
 * only when none is open does it stop loading and pass the press to the parent.
 */
package com.calculator.velrevel.filemgr.base;

import galbetor.TaskJob;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;

import com.calculator.velrevel.databinding.FilemgrFragmentDetailsBinding;
import com.calculator.velrevel.filemgr.data.AllFileSide;
import com.calculator.velrevel.filemgr.picker.models.Media;
import com.calculator.velrevel.filemgr.picker.models.PhotoDirectory;
import com.calculator.velrevel.filemgr.ui.outter.OutSelectFilesAdapter;
import com.calculator.velrevel.views.LoadingView;

import java.util.List;

public abstract class BaseTypedFragment<T extends AndroidViewModel> extends BaseHideFragment<FilemgrFragmentDetailsBinding, Media> {

    /**
     * Stays null until onCreate runs, so subclasses must not call getViewModel before then.
     */
    private T viewModel;
    /**
     * Starts with the Images type from AllFileSide and is replaced in onCreate, so reading it
     * earlier gives that value.
     */
    private int fileType = AllFileSide.Images.getType();
    /**
     * Cleared by cancelLoading and reported through isLoading.
     */
    private boolean loading;
    private TaskJob job;

    private OutSelectFilesAdapter<PhotoDirectory> folderAdapter;
    private OutSelectFilesAdapter<Media> mediaAdapter;
    private String folderName;

    public final int getFileType() {
        return fileType;
    }

    abstract public  T createViewModel();

    protected final T getViewModel() {
        return viewModel;
    }

    protected final boolean isLoading() {
        return loading;
    }

    protected final OutSelectFilesAdapter<PhotoDirectory> getFolderAdapter() {
        return folderAdapter;
    }

    protected final void setFolderAdapter(OutSelectFilesAdapter<PhotoDirectory> adapter) {
        folderAdapter = adapter;
    }

    protected final OutSelectFilesAdapter<Media> getMediaAdapter() {
        return mediaAdapter;
    }

    protected final void setMediaAdapter(OutSelectFilesAdapter<Media> adapter) {
        mediaAdapter = adapter;
    }

    protected final void setFolderName(String name) {
        folderName = name;
    }

    /**
     * Cancels any pending job, hides the secondary loading view if the binding still exists, and
     * clears the loading flag. It runs safely whether or not a job or a view is present.
     * onBackPressed calls it so work stops before the screen goes away.
     */
    protected final void cancelLoading() {
        if (job != null) {
            TaskJob.DefaultImpls.cancel$default(job, null, 1, null);
        }
        FilemgrFragmentDetailsBinding binding = getBinding();
        if (binding != null) {
            LoadingView loadingView = binding.secondLoadingView;
            if (loadingView != null) {
                loadingView.hide();
            }
        }
        loading = false;
    }

    @NonNull
    @Override
    public FilemgrFragmentDetailsBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        FilemgrFragmentDetailsBinding binding = FilemgrFragmentDetailsBinding.inflate(inflater, container, false);
        return binding;
    }



    /**
     * Returns true to consume the press while the folder mask is visible: the overlay closes and
     * the screen stays. Otherwise loading is cancelled first and the result comes from the parent
     * class.
     */
    @Override
    public boolean onBackPressed() {
        FilemgrFragmentDetailsBinding binding = getBinding();
        if (binding != null && binding.filemgrFragmentDetailsFolderMask.getVisibility() == View.VISIBLE) {
            setFolderVisible(false);
            toggleMoveDialog(false);
            return true;
        }
        cancelLoading();
        return super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments at all the type falls back to 11. If arguments exist but lack this
        // key, Bundle.getInt returns 0, so a missing key and a missing bundle give different
        // types.
        fileType = arguments != null ? arguments.getInt("com.calculator.velrevel.file_type") : 11;
        // The view model is built after fileType is set, so createViewModel can already rely on
        // getFileType.
        viewModel = createViewModel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FilemgrFragmentDetailsBinding binding = getBinding();
        if (binding == null)
            return;

        // A tap on the dimmed area outside the folder list closes both the move dialog and the
        // folder list.
        binding.filemgrFragmentDetailsFolderMask.setOnClickListener(v -> {
            toggleMoveDialog(false);
            setFolderVisible(false);
        });

        // Each footer tap flips select-all on the media adapter and refreshes the label and count.
        binding.footerTextView.setOnClickListener(v -> {
            updateSelectionLabel();
        });

        binding.backBarLayout.setOnBackClickListener(v -> {
            onBackPressed();
        });
    }


    /**
     * toggleSelectAll's result chooses the label. With no adapter the label shows the
     * not-all-selected text with a count of 0.
     */
    private void updateSelectionLabel() {
        boolean isSelectAll = false;
        if (mediaAdapter != null) {
            isSelectAll = mediaAdapter.toggleSelectAll();
        }
        int count = (mediaAdapter != null) ? mediaAdapter.getSelectedCount() : 0;
        setSelectionText(isSelectAll, count);
    }

    /**
     * Showing the folder list also shows the mask and switches the header's end drawable; hiding
     * it does the reverse. The footer is then set to the opposite of the list's visibility, so it
     * is never shown while the folder list is open.
     */
    public final void setFolderVisible(boolean visible) {
        FilemgrFragmentDetailsBinding binding = getBinding();
        if (binding == null)
            return;
        View folderRV = binding.filemgrFragmentDetailsFolderRv;
        View overlay = binding.filemgrFragmentDetailsFolderMask;
        if (visible) {
            binding.headerTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 2131231543, 0);
            folderRV.setVisibility(View.VISIBLE);
            overlay.setVisibility(View.VISIBLE);
        } else {
            binding.headerTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 2131231540, 0);
            folderRV.setVisibility(View.GONE);
            overlay.setVisibility(View.GONE);
        }
        updateEmptyView(!visible);
    }

    /**
     * An empty media list hides the footer whatever is passed in. A null item list or a missing
     * adapter counts as not empty, so the footer follows the argument. For example, with 3 items
     * and true the footer shows; with 0 items it stays hidden.
     */
    protected final void updateEmptyView(boolean visible) {
        boolean isEmpty = false;
        if (mediaAdapter != null) {
            List<Media> items = mediaAdapter.getItems();
            if (items != null && items.isEmpty()) {
                isEmpty = true;
            }
        }
        if (isEmpty) {
            FilemgrFragmentDetailsBinding binding = getBinding();
            View footer = binding != null ? binding.footerTextView : null;
            if (footer != null) {
                footer.setVisibility(View.GONE);
            }
        } else {
            FilemgrFragmentDetailsBinding binding = getBinding();
            View footer = binding != null ? binding.footerTextView : null;
            if (footer != null) {
                footer.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Picks one of two string resources by select-all state. Without a context the text becomes
     * null, which a TextView shows as empty. The count is updated only while a binding exists.
     */
    protected final void setSelectionText(boolean isSelectAll, int selectedCount) {
        int resId = isSelectAll ? 2131952760 : 2131952774;
        FilemgrFragmentDetailsBinding binding = getBinding();
        if (binding != null) {
            Context context = getContext();
            binding.footerTextView.setText(context != null ? context.getString(resId) : null);
            updateSelectedCount(selectedCount);
        }
    }
}
