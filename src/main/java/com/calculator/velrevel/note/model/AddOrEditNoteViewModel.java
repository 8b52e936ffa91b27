/*
 * Holds the state for adding or editing one note: a loading flag that starts at false, the current
 * note, and separate save and delete outcomes, each as observable LiveData, beside a note
 * repository fetched with the application object.
 */
package com.calculator.velrevel.note.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.note.data.NoteBean;

import app.cal.dao.NoteBeanRepository;

public final class AddOrEditNoteViewModel extends ViewModel {
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    public final NoteBeanRepository repository;
    public final MutableLiveData<NoteBean> noteLiveData;
    public final MutableLiveData<Boolean> saveResult;
    public final MutableLiveData<Boolean> deleteResult;

    {
        repository = NoteBeanRepository.getInstance(VelreVelApplication.Companion.getApp());
        noteLiveData = new MutableLiveData<>();
        // These start with no value, so an observer hears nothing until an outcome is set.
        saveResult = new MutableLiveData<>();
        deleteResult = new MutableLiveData<>();
    }

}
