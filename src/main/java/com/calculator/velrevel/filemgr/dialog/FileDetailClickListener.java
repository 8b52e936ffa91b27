/*
 * Click handler that stores an item binding and its popup when built, then passes both, with the
 * clicked view, to a static method on the popup's adapter class.
 */
package com.calculator.velrevel.filemgr.dialog;

import android.view.View;

import com.calculator.velrevel.databinding.ItemFileDetailBinding;

/**
 * Forwards clicks on a file detail item to the adapter.
 */
public final class FileDetailClickListener implements View.OnClickListener {
    public final ItemFileDetailBinding binding;
    public final FileDetailPopup popup;

    public FileDetailClickListener(ItemFileDetailBinding binding, FileDetailPopup popup) {
        this.binding = binding;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        // The binding and popup passed here are the ones fixed at construction, not looked up from
        // v.
        FileDetailPopup.FileDetailAdapter.onItemClicked(binding, popup, v);
    }
}
