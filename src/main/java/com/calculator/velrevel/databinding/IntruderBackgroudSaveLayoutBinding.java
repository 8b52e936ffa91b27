/*
 * Binds the intruder_backgroud_save_layout layout, a ConstraintLayout holding saveDate, saveIcon
 * and saveImage. inflate creates the layout and calls bind. bind looks up the three views in that
 * order and builds the instance only when all three exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class IntruderBackgroudSaveLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView saveDate;

    @NonNull
    public final ImageView saveIcon;

    @NonNull
    public final ImageView saveImage;

    /**
     * Called only by bind. saveIcon and saveImage are both ImageView, so their order in bind's
     * return must match these parameters, or the compiler will still accept a swap.
     */
    private IntruderBackgroudSaveLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView saveDate,
            @NonNull ImageView saveIcon, @NonNull ImageView saveImage) {
        this.rootLayout = rootView;
        this.saveDate = saveDate;
        this.saveIcon = saveIcon;
        this.saveImage = saveImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static IntruderBackgroudSaveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is returned detached, for the caller to add to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntruderBackgroudSaveLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater returns the layout root, not parent, for bind. parent
        // only shapes the layout params. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.intruder_backgroud_save_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IntruderBackgroudSaveLayoutBinding bind(@NonNull View rootView) {
        // Breaks out at the first required view that is missing.
        int id;
        // A failed lookup breaks to the code after the block with id set to the id that failed.
        missingId: {
            id = R.id.saveDate;
            TextView saveDate = ViewBindings.findChildViewById(rootView, id);
            if (saveDate == null) {
                break missingId;
            }

            id = R.id.saveIcon;
            ImageView saveIcon = ViewBindings.findChildViewById(rootView, id);
            if (saveIcon == null) {
                break missingId;
            }

            id = R.id.saveImage;
            ImageView saveImage = ViewBindings.findChildViewById(rootView, id);
            if (saveImage == null) {
                break missingId;
            }

            // Runs only after all three lookups succeed; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new IntruderBackgroudSaveLayoutBinding((ConstraintLayout) rootView, saveDate, saveIcon, saveImage);
        }
        // Example: if saveIcon is absent, the break leaves id at R.id.saveIcon and the message
        // ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
