/*
 * Defers each tab's content loading until its view exists and the tab is visible to the user. Both
 * onCreateView and setUserVisibleHint go through dispatchLazyLoad, which needs both conditions and
 * runs loadContent() at most once for each view lifetime.
 */
package com.calculator.velrevel.transfer.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.transfer.data.ChooseFile;

/**
 * @Description: Lazy loading for tab fragments; loadContent() is triggered once the view
 * has been created and the fragment is visible to the user.
 */
public abstract class BaseTransferTabFragment<T extends ViewBinding> extends BaseTransferFragment<T> {

    private boolean isViewCreated = false;
    /**
     * Keeps loadContent() from running again when the visibility hint toggles repeatedly while the
     * same view is alive.
     */
    private boolean hasLoaded = false;

    abstract public void loadContent();

    public void onFileSelected(ChooseFile file, boolean isChecked) {

    }

    @Override
    public void initViews() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        isViewCreated = true;
        dispatchLazyLoad();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags lets a recreated view load its content again, because a new view
        // needs fresh content.
        hasLoaded = false;
        isViewCreated = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchLazyLoad();
    }

    private void dispatchLazyLoad() {
        if (!isViewCreated) {
            return;
        }
        if (!hasLoaded && getUserVisibleHint()) {
            hasLoaded = true;
            loadContent();
        }
    }
}
