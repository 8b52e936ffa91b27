/*
 * Holds a TaboolaNewsAdapter and its launch parameters, and when run passes both to
 * NewsManager.NewsRefresher.AdapterRefresher.refresh, so the refresh can be queued.
 */
package com.ixrazo.launcher.customscreen.news.taboola;

public final class AdapterRefreshRunnable implements Runnable {
    public final TaboolaNewsAdapter adapter;
    public final NewsManager$bindWithLauncher$lp$1 launchParams;

    public AdapterRefreshRunnable(TaboolaNewsAdapter adapter, NewsManager$bindWithLauncher$lp$1 launchParams) {
        this.adapter = adapter;
        this.launchParams = launchParams;
    }

    @Override
    public final void run() {
        // The same adapter and parameters given to the constructor are used on every run.
        NewsManager.NewsRefresher.AdapterRefresher.refresh(adapter, launchParams);
    }
}
