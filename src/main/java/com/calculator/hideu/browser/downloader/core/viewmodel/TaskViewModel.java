/*
 * Exposes the task-list LiveData returned by the shared task DAO's getAll, fetched once in the
 * constructor and kept for the view model's lifetime.
 */
package com.calculator.hideu.browser.downloader.core.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.download.task2.TaskEntity;
import app.download.task2.TaskSource;

import java.util.List;

/**
 * TaskEntity 观察者
 */
public final class TaskViewModel extends ViewModel {

    public final LiveData<List<TaskEntity>> tasks;

    public TaskViewModel() {
        tasks = TaskSource.taskDao.getAll();
    }

}
