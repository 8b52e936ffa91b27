package com.file.explorer.clean.ui;

import com.file.explorer.clean.adapter.CleanAdapter;

/**
 * Forwards adapter size changes to the presenter, which stores them as the scanner's total.
 */
public final class JunkSizeListener implements CleanAdapter.JunkSizeChangedListener {
    public final CleanPresenter presenter;

    public JunkSizeListener(CleanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onJunkSizeChanged(long size) {
        presenter.onJunkSizeChanged(size);
    }
}
