/*
 * Backs the recycle-bin screen with observable state. The constructor takes a RecycleRepository
 * from RecycleManagerHolder and a FileAlbumRepository built with the application context. It then
 * derives the recycle item list from refreshTrigger, so every write to that trigger reloads the
 * list from the repository. The remaining MutableLiveData fields start empty, apart from
 * refreshTrigger, and are left for observers and callers to set and read.
 */
package com.calculator.velrevel.recycle.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.calculator.velrevel.VelreVelApplication;

import app.album.data.FileAlbumRepository;
import app.recycle.RecycleItem;
import app.recycle.RecycleManagerHolder;
import app.recycle.RecycleRepository;

import java.util.List;

public final class RecycleBinViewModel extends ViewModel {

    /**
     * Starts at false so the switchMap below has a value to react to as soon as recycleFiles is
     * observed, which gives an initial load without any explicit call.
     */
    @NonNull
    public final MutableLiveData<Boolean> refreshTrigger = new MutableLiveData<>(false);
    @NonNull
    public final MutableLiveData<Boolean> isDeleting = new MutableLiveData<>();
    @NonNull
    public final MutableLiveData<Boolean> restoreResult = new MutableLiveData<>();
    @NonNull
    public final MutableLiveData<Integer> selectedCount = new MutableLiveData<>();
    @NonNull
    public final MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    @NonNull
    public final MutableLiveData<Integer> fileCount = new MutableLiveData<>();
    @NonNull
    public final LiveData<List<RecycleItem>> recycleFiles;
    @NonNull
    public final FileAlbumRepository fileStore;
    @NonNull
    public final RecycleRepository repository;

    public RecycleBinViewModel() {
        // Use RecycleRepository from RecycleManagerHolder
        repository = RecycleManagerHolder.Companion.getInstance();

        fileStore = FileAlbumRepository.getInstance(VelreVelApplication.Companion.getAppContext());

        // Each value posted to refreshTrigger, whether true or false, makes switchMap call
        // getRecycleItems() again and switch recycleFiles to the returned LiveData. The previous
        // source is dropped. This happens only while recycleFiles has an active observer.
        LiveData<List<RecycleItem>> recycleData = Transformations.switchMap(
            refreshTrigger,
            input -> repository.getRecycleItems()
        );
        recycleFiles = recycleData;
    }
}
