package com.calculator.velrevel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a FrameLayout holding imageView and recyclerView, and getRoot returns that
 * FrameLayout.
 */
public final class BrowserFragmentResourceBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * The RecyclerView shows nothing until an adapter and layout manager are set on it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public BrowserFragmentResourceBinding(@NonNull FrameLayout rootView,
                                          @NonNull ImageView imageView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
