/*
 * Inflates the browser_fragment_resource layout and binds its FrameLayout root, an ImageView and a
 * RecyclerView. inflate always builds the layout without attaching it, adds it to the parent only
 * when asked, and then hands the root to bind. bind finds each child by id, returns the binding if
 * all are present, and otherwise throws, naming the first id it could not find.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class BrowserFragmentResourceBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView imageView;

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

    @NonNull
    public static BrowserFragmentResourceBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout's own root instead of the parent, which
        // bind needs in order to cast it to FrameLayout; it is attached afterwards only if
        // requested.
        View root = inflater.inflate(R.layout.browser_fragment_resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrowserFragmentResourceBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves this labeled block with id still holding the view that was not found;
        // imageView is checked first, so if both views are absent the message names imageView.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a FrameLayout; any other root type
            // causes a ClassCastException here.
            return new BrowserFragmentResourceBinding((FrameLayout) rootView, imageView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
