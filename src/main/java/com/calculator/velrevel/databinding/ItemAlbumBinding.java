/*
 * Binds the item_album layout, a ConstraintLayout with a check box, a cover image and two text
 * views. inflate creates the layout and calls bind. bind checks cbSelected, ivCover, tvAlbumTitle
 * and tvFileCount in that order, then passes them with the root to the private constructor. The
 * first missing view causes a NullPointerException carrying its resource name.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class ItemAlbumBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final CheckBox cbSelected;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvAlbumTitle;

    @NonNull
    public final TextView tvFileCount;

    /**
     * Only bind calls this. tvAlbumTitle and tvFileCount are both TextView, so the compiler would
     * not catch them swapped in bind's return.
     */
    private ItemAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelected,
            @NonNull ImageView ivCover, @NonNull TextView tvAlbumTitle, @NonNull TextView tvFileCount) {
        this.rootLayout = rootView;
        this.cbSelected = cbSelected;
        this.ivCover = ivCover;
        this.tvAlbumTitle = tvAlbumTitle;
        this.tvFileCount = tvFileCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        // The returned root is detached; the caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false so the inflater returns the layout root for bind. A true
        // attachToParent with a null parent throws in addView.
        View root = inflater.inflate(R.layout.item_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlbumBinding bind(@NonNull View rootView) {
        // Breaks out at the first required view that is missing.
        int id;
        // Any null lookup breaks here with id holding the failed id.
        missingId: {
            id = R.id.cbSelected;
            CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
            if (cbSelected == null) {
                break missingId;
            }

            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tvAlbumTitle;
            TextView tvAlbumTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumTitle == null) {
                break missingId;
            }

            id = R.id.tvFileCount;
            TextView tvFileCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFileCount == null) {
                break missingId;
            }

            // Reached only when all four views exist; the cast throws ClassCastException unless
            // the root is a ConstraintLayout.
            return new ItemAlbumBinding((ConstraintLayout) rootView, cbSelected, ivCover, tvAlbumTitle, tvFileCount);
        }
        // Example: with ivCover and tvFileCount both missing, cbSelected is found first, ivCover
        // fails next, and the message names ivCover only.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
