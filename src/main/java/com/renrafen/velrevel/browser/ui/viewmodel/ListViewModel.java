/*
 * Holds a list of any item type in LiveData for observers. setItems posts a copy of the list, and
 * getItems logs the current size before returning the live holder.
 */
package com.renrafen.velrevel.browser.ui.viewmodel;

import galbetor.AppLogger2;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Collection;
import java.util.List;

public class ListViewModel<T> extends ViewModel {

    private final String tag = "LinkViewModel";

    private final MutableLiveData<List<T>> items = new MutableLiveData<>();

    public final LiveData<List<T>> getItems() {
        List<T> value = items.getValue();
        AppLogger2.logDebugTagged(tag, ": " + (value != null ? Integer.valueOf(value.size()) : null), null, 4, null);
        return items;
    }
    public void setItems(List<? extends T> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // postValue delivers the list on the main thread later, so a getItems call right after may
        // still log the old size. Because the list is copied first, later changes to the caller's
        // list are not seen.
        items.postValue(CollectionsKt.toList((Collection) data));
    }

}
