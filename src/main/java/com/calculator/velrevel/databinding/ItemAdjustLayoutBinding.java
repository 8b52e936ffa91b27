/*
 * Binds the item_adjust_layout layout, a FrameLayout root with one required child, adjustImage.
 * inflate creates the layout and calls bind. bind either returns the binding or throws a
 * NullPointerException carrying adjustImage's resource name.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class ItemAdjustLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final ImageView adjustImage;

    private ItemAdjustLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView adjustImage) {
        this.rootLayout = rootView;
        this.adjustImage = adjustImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemAdjustLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAdjustLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false so inflate returns the FrameLayout root that bind casts. Attaching
        // afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.item_adjust_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAdjustLayoutBinding bind(@NonNull View rootView) {
        // Breaks out when the required view is missing.
        int id;
        missingId: {
            id = R.id.adjustImage;
            ImageView adjustImage = ViewBindings.findChildViewById(rootView, id);
            if (adjustImage == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root, otherwise ClassCastException is thrown.
            return new ItemAdjustLayoutBinding((FrameLayout) rootView, adjustImage);
        }
        // With a single lookup, id can only be R.id.adjustImage when this line runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
