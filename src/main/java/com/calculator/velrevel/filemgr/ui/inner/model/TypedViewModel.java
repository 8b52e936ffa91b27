/*
 * Holds the screen state of a typed file list as LiveData. Each holder is exposed as the
 * MutableLiveData itself, so views both observe it and write to it. Nothing here links the fields:
 * selection, sorting, layout and empty-state flags are updated independently by callers and are
 * kept across configuration changes as ViewModel state.
 */
package com.calculator.velrevel.filemgr.ui.inner.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calculator.velrevel.filemgr.data.FileEntity;
import com.calculator.velrevel.soldemex.gallery.dialog.SortPopupWindow;

import java.util.ArrayList;
import java.util.List;

public final class TypedViewModel extends ViewModel {
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    private final MutableLiveData<Boolean> selectionMode = new MutableLiveData<>();
    private final MutableLiveData<Boolean> editable = new MutableLiveData<>();
    /**
     * Starts at 0, so observers get a value at once. The holders built with no argument, such as
     * loading, refreshing and selectionMode, stay unset until first written.
     */
    private final MutableLiveData<Integer> sortType = new MutableLiveData<>(0);
    /**
     * Created with no value, so observers are first called once select-all is set (their callbacks
     * take a non-null flag).
     */
    private final MutableLiveData<Boolean> allChecked = new MutableLiveData<>();
    /**
     * Passing null sets a value, unlike the empty constructor, so observers are called at once
     * with null and must handle it.
     */
    private final MutableLiveData<SortPopupWindow.SortBean> sortOrder = new MutableLiveData<>(null);
    private final MutableLiveData<Boolean> gridMode = new MutableLiveData<>();
    /**
     * Starts at 0, so a count display shows zero before anything is selected.
     */
    private final MutableLiveData<Integer> selectedCount = new MutableLiveData<>(0);
    private final MutableLiveData<Boolean> emptyState = new MutableLiveData<>();
    /**
     * getCountSources returns this same list, so callers add and remove sources on it directly.
     */
    private ArrayList<LiveData<Integer>> countSources = new ArrayList<>();
    /**
     * Null until setFiles is called. getFiles returns whichever LiveData was set last.
     */
    private LiveData<List<FileEntity>> files;

    public final void setFiles(LiveData<List<FileEntity>> files) {
        this.files = files;
    }

    public final ArrayList<LiveData<Integer>> getCountSources() {
        return this.countSources;
    }

    public final LiveData<List<FileEntity>> getFiles() {
        return this.files;
    }

    public final MutableLiveData<Boolean> getSelectionMode() {
        return this.selectionMode;
    }

    public final MutableLiveData<Boolean> getAllChecked() {
        return this.allChecked;
    }

    public final MutableLiveData<Boolean> getEditable() {
        return this.editable;
    }

    public final MutableLiveData<Boolean> getRefreshing() {
        return this.refreshing;
    }

    public final MutableLiveData<Integer> getSortType() {
        return this.sortType;
    }

    /** True while the typed list is shown as a grid. */
    public final MutableLiveData<Boolean> getGridMode() {
        return this.gridMode;
    }

    public final MutableLiveData<Integer> getSelectedCount() {
        return this.selectedCount;
    }

    /** True while the list has no files. */
    public final MutableLiveData<Boolean> getEmptyState() {
        return this.emptyState;
    }

    public final MutableLiveData<SortPopupWindow.SortBean> getSortOrder() {
        return this.sortOrder;
    }
}
