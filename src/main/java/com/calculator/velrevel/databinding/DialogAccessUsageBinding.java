/*
 * Binds the usage-access dialog layout. inflate builds the views, and bind checks seven children
 * by id and then wraps them. Of those, the confirm button, icon image and message text are exposed
 * as public fields for callers to wire up, and the root ConstraintLayout comes from getRoot. A
 * missing child ends binding with a NullPointerException naming its resource.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;

public final class DialogAccessUsageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Holds the view found under R.id.btnConfirm, stored under a different field name.
     */
    @NonNull
    public final AppCompatButton confirmButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView messageText;

    /**
     * Keeps three of the seven verified views; the others are checked in bind but not held by the
     * binding.
     */
    private DialogAccessUsageBinding(@NonNull ConstraintLayout rootLayout,
                                     @NonNull AppCompatButton btnConfirm, @NonNull ImageView iconImage,
                                     @NonNull ImageView imgCheck1, @NonNull ImageView imgIcon,
                                     @NonNull RelativeLayout layoutTitle, @NonNull TextView messageText,
                                     @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.confirmButton = btnConfirm;
        this.iconImage = iconImage;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogAccessUsageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAccessUsageBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the inflater never adds the view itself; a given parent
        // only supplies layout params here.
        View root = inflater.inflate(R.layout.dialog_access_usage, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAccessUsageBinding bind(@NonNull View rootView) {
        // Look up each required view; the first one missing is reported by its id.
        int id;
        missingId: {
            id = R.id.btnConfirm;
            AppCompatButton btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.iconImage;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            // The view stored as imgCheck1 is looked up by R.id.img_app_logo, so the layout must
            // contain img_app_logo, and a missing one is reported under that name.
            id = R.id.img_app_logo;
            ImageView imgCheck1 = rootView.findViewById(id);
            if (imgCheck1 == null) {
                break missingId;
            }

            id = R.id.imgIcon;
            ImageView imgIcon = rootView.findViewById(id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.layoutTitle;
            RelativeLayout layoutTitle = rootView.findViewById(id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.messageText;
            TextView messageText = rootView.findViewById(id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout for this cast to succeed.
            return new DialogAccessUsageBinding((ConstraintLayout) rootView, btnConfirm, iconImage,
                    imgCheck1, imgIcon, layoutTitle, messageText, title);
        }
        // For example, with btnConfirm present and iconImage absent, the second break fires and
        // the message names iconImage; the later views are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
