/*
 * Binds the include_empty_file layout by inflating its views directly into a given parent, which
 * then serves as the binding's root. inflate needs that parent, adds the layout to it and calls
 * bind on the parent. bind finds emptyIv and emptyTv beneath the parent or throws a
 * NullPointerException naming the first missing id.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class IncludeEmptyFileBinding implements ViewBinding {
    /**
     * Typed View rather than a layout class, because it holds whatever view bind received, such as
     * the parent from inflate.
     */
    @NonNull
    private final View rootLayout;

    @NonNull
    public final ImageView emptyIv;

    @NonNull
    public final TextView emptyTv;

    private IncludeEmptyFileBinding(@NonNull View rootView, @NonNull ImageView emptyIv, @NonNull TextView emptyTv) {
        this.rootLayout = rootView;
        this.emptyIv = emptyIv;
        this.emptyTv = emptyTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Unlike the other bindings here, there is no attach flag or parent-less overload: the layout
     * always goes into parent, and parent becomes the root.
     */
    @NonNull
    public static IncludeEmptyFileBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Guards the parent parameter explicitly, so a null parent fails here with the message
        // "parent" before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent; its return value is not needed because bind
        // is given parent directly.
        inflater.inflate(R.layout.include_empty_file, parent);
        return bind(parent);
    }

    @NonNull
    public static IncludeEmptyFileBinding bind(@NonNull View rootView) {
        // Breaks out at the first required view that is missing.
        int id;
        missingId: {
            id = R.id.emptyIv;
            ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
            if (emptyIv == null) {
                break missingId;
            }

            id = R.id.emptyTv;
            TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyTv == null) {
                break missingId;
            }

            // rootView is stored as given, with no cast, so any view type containing both children
            // is accepted.
            return new IncludeEmptyFileBinding(rootView, emptyIv, emptyTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
