/*
 * Holds a list for the UI as LiveData: setItems posts a copy of the given list, and getItems logs
 * the current size and returns the LiveData to observe.
 */
package com.calculator.velrevel.browser.ui.viewmodel;

import galbetor.AppLogger;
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
		// The logged size is null until a first value has been delivered.
		AppLogger.log(tag, ": " + (value != null ? Integer.valueOf(value.size()) : null), null, 4, null);
		return items;
	}

	public void setItems(List<? extends T> data) {
		Intrinsics.checkNotNullParameter(data, "data");
		// postValue sets the value later on the main thread, so getValue right after this call can
		// still return the previous list; copying means later changes to the caller's list do not
		// reach observers.
		items.postValue(CollectionsKt.toMutableList((Collection) data));
	}
}
