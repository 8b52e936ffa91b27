/*
 * Captures a TaboolaNewsAdapter and a RecyclerView, and on run passes the pair to
 * NewsManager.ViewAttacher.attach, letting the attach step be posted for later.
 */
package com.ixrazo.launcher.customscreen.news.taboola;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterViewRunnable implements Runnable {
    public final TaboolaNewsAdapter adapter;
    public final RecyclerView recyclerView;

    public AdapterViewRunnable(TaboolaNewsAdapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        // Both references are final and set once in the constructor.
        NewsManager.ViewAttacher.attach(adapter, recyclerView);
    }
}
