/*
 * Passes each observed value, cast to StopObserverEvent, along with the held fragment to the typed
 * fragment's updater.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed;

import galbetor.StopObserverEvent;

import androidx.lifecycle.Observer;

public final class FilemgrTypedObserver implements Observer {
    public final FilemgrTypedFragment fragment;

    public FilemgrTypedObserver(FilemgrTypedFragment tabFragment) {
        this.fragment = tabFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Any value that is not a StopObserverEvent makes this cast throw ClassCastException.
        FilemgrTypedFragment.FilemgrTypedUpdater.handle(this.fragment, (StopObserverEvent) value);
    }
}
