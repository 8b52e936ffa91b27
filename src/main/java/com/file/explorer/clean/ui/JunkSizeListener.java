/*
 * Relays each size change reported through the clean adapter's listener interface to the stored
 * presenter's progress callback.
 */
package com.file.explorer.clean.ui;

import com.file.explorer.clean.adapter.CleanAdapter;

public final class JunkSizeListener implements CleanAdapter.SizeChangeListener {
    public final CleanPresenter presenter;

    public JunkSizeListener(CleanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSizeChanged(long size) {
        // The size is passed on unchanged, with no conversion or filtering.
        presenter.onProgressChanged(size);
    }
}
