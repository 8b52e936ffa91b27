/*
 * Supplies `MediaViewModel` instances built with a fixed media type and hidden-item flag, so a
 * lifecycle `ViewModelProvider` can create them with constructor arguments.
 */
package com.calculator.velrevel.soldemex.gallery.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import galbetor.NullChecks;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class MediaViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final int mediaType;
    private final boolean includeHidden;

    public MediaViewModelFactory(int mediaType, boolean includeHidden) {
        this.mediaType = mediaType;
        this.includeHidden = includeHidden;
    }

    /**
     * Kotlin default-argument constructor: when bit value 2 of `mask` is set, the caller omitted
     * `includeHidden`, which then defaults to false.
     */
    public MediaViewModelFactory(int mediaType, boolean includeHidden, int mask, DefaultConstructorMarker marker) {
        this(mediaType, (mask & 2) != 0 ? false : includeHidden);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        NullChecks.checkNotNullParameter(modelClass, "modelClass");
        // Ignores `modelClass` and always returns a `MediaViewModel` through an unchecked cast.
        return (T) new MediaViewModel(mediaType, includeHidden);
    }
}
