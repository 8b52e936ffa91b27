/*
 * Exposes the full download task list to UI code as LiveData. The list is taken once from the
 * shared task repository at construction, so every getTasks call returns that same observable
 * instance.
 */
package com.calculator.velrevel.browser.downloader.core.viewmodel;

import galbetor.DownloadTask;
import galbetor.DownloadTaskRepository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public final class TaskViewModel extends ViewModel {

    // --- DATA ---

    private final LiveData<List<DownloadTask>> tasks = DownloadTaskRepository.INSTANCE.getAllTasks();

    // --- PUBLIC API ---

    public final LiveData<List<DownloadTask>> getTasks() {
        return tasks;
    }
}
