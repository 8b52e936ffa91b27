/*
 * Defers binding a TaboolaNewsAdapter with its launch parameters until this Runnable is run, then
 * passes both to NewsManager.AdapterBinder.bind.
 */
package com.ixrazo.launcher.customscreen.news.taboola;

public final class AdapterBindRunnable implements Runnable {
    public final TaboolaNewsAdapter adapter;
    public final NewsManager$bindWithLauncher$lp$1 launchParams;

    public AdapterBindRunnable(TaboolaNewsAdapter adapter, NewsManager$bindWithLauncher$lp$1 launchParams) {
        this.adapter = adapter;
        this.launchParams = launchParams;
    }

    @Override
    public final void run() {
        // The fields are final, so this uses the pair captured at construction.
        NewsManager.AdapterBinder.bind(adapter, launchParams);
    }
}
