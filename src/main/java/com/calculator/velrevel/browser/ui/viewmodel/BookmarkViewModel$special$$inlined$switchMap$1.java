/*
 * Maps any switchMap trigger value to the bookmark LiveData from BrowserDataManager's singleton
 * instance, ignoring the input value itself.
 */
package com.calculator.velrevel.browser.ui.viewmodel;

import galbetor.BrowserDataManager;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

public final class BookmarkViewModel$special$$inlined$switchMap$1<I, O> implements Function {

    @Override
    public final LiveData apply(Object o) {
        return BrowserDataManager.Companion.getInstance().getAllBookmarks();
    }
}
