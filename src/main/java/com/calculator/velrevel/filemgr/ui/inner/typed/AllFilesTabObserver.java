/*
 * Passes each observed value, cast to StopObserverEvent, with the held fragment to the typed
 * fragment's updater.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed;

import galbetor.StopObserverEvent;

import androidx.lifecycle.Observer;

public final class AllFilesTabObserver implements Observer {
    public final AllFilesTabFragment fragment;

    public AllFilesTabObserver(AllFilesTabFragment tabFragment) {
        this.fragment = tabFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Any value that is not a StopObserverEvent makes this cast throw ClassCastException.
        AllFilesTabFragment.AllFilesTabUpdater.handle(this.fragment, (StopObserverEvent) value);
    }
}
