/*
 * Gives the UI the repository's item LiveData, fetched once when this model is built and returned
 * unchanged by every getTasks call. It also holds a separate MutableLiveData that starts with no
 * value and gets one only from whoever holds it.
 */
package com.renrafen.velrevel.browser.downloader.core.viewmodel;

import galbetor.BrowserDataRepository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class TaskViewModel extends ViewModel {

    private final LiveData tasks = BrowserDataRepository.INSTANCE.getItemsLiveData();
    private final MutableLiveData mutableTasks = new MutableLiveData<>();

    public TaskViewModel(){
    }

    public final LiveData getTasks(){
        return tasks;
    }

    public final MutableLiveData getMutableTasks() {
        return mutableTasks;
    }
}
