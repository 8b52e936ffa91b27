/*
 * Binds the disable-click dialog layout. inflate builds the views, and bind checks four children
 * by id before it wraps the root ConstraintLayout. Only the description and title text views are
 * public fields, for callers to fill in. A missing child stops binding with a NullPointerException
 * naming its resource.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;

public final class DialogDisableClickBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Of the four verified children, only tvDescription and tvTitle are kept.
     */
    private DialogDisableClickBinding(@NonNull ConstraintLayout rootLayout,
                                      @NonNull AppCompatImageView clearButton, @NonNull AppCompatTextView tvDescription,
                                      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvMessage) {
        this.rootLayout = rootLayout;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogDisableClickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDisableClickBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false in the inflater call, so parent only shapes the layout params; the
        // addView below does the attaching.
        View root = inflater.inflate(R.layout.dialog_disable_click, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDisableClickBinding bind(@NonNull View rootView) {
        // Look up each required view; the first one missing is reported by its id.
        int id;
        missingId: {
            id = R.id.clear_button;
            AppCompatImageView clearButton = rootView.findViewById(id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.tv_description;
            AppCompatTextView tvDescription = rootView.findViewById(id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // textView3 is fetched as AppCompatTextView; a view of another class under that id
            // throws ClassCastException at this assignment.
            id = R.id.textView3;
            AppCompatTextView tvMessage = rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }

            // This cast requires the layout root to be a ConstraintLayout.
            return new DialogDisableClickBinding((ConstraintLayout) rootView, clearButton,
                    tvDescription, tvTitle, tvMessage);
        }
        // For example, with clear_button absent, the first break fires and the message names
        // clear_button before any text view is looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
