/*
 * Exposes a bookmark LiveData that is fetched again from the shared tab manager each time trigger
 * is set. switchMap passes each trigger value to loadBookmarks, which ignores it, and observers
 * then follow the newly returned LiveData.
 */
package com.calculator.velrevel.browser.ui.viewmodel;

import galbetor.Invokable2;
import galbetor.IconData;
import galbetor.AppConfig;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

public final class BookmarkViewModel extends ListViewModel<IconData> {
    private LiveData bookmarks;
    private final MutableLiveData trigger;

    private static final LiveData loadBookmarks(Boolean it) {
        return AppConfig.INSTANCE.getTabManager().getBookmarks();
    }

    public final LiveData getBookmarks() {
        return this.bookmarks;
    }

    public final MutableLiveData getTrigger() {
        return this.trigger;
    }

    public BookmarkViewModel() {
        // Because trigger starts with FALSE, the first active observer of bookmarks causes a load
        // without any explicit set.
        this.trigger = new MutableLiveData<>(Boolean.FALSE);
        this.bookmarks = Transformations.switchMap(this.trigger, (Invokable2) value -> loadBookmarks((Boolean) value));
    }
}
