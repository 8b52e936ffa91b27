/*
 * Keeps a RecyclerView so that running this Runnable later calls NewsManager.ScrollHelper.scroll
 * on it.
 */
package com.ixrazo.launcher.customscreen.news.taboola;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewScrollRunnable implements Runnable {
    public final RecyclerView recyclerView;

    public ViewScrollRunnable(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        // Uses the view captured at construction.
        NewsManager.ScrollHelper.scroll(recyclerView);
    }
}
