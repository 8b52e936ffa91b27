/*
 * Binds the older change-launcher dialog layout. inflate builds the views, and bind checks five
 * children by id before it wraps them. The OK button and the content text are exposed as public
 * fields, and the root LinearLayout comes from getRoot. A missing child stops binding with a
 * NullPointerException naming its resource.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;

public final class DialogChangeLauncherOldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Set from the view with id btnOk.
     */
    @NonNull
    public final AppCompatButton confirmButton;

    /**
     * Set from the view with id tvContent, which the constructor receives as messageText.
     */
    @NonNull
    public final TextView tvContent;

    private DialogChangeLauncherOldBinding(@NonNull LinearLayout rootLayout,
                                           @NonNull ImageView iconImage, @NonNull TextView messageText,
                                           @NonNull AppCompatButton btnConfirm, @NonNull TextView tvMessage,
                                           @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.confirmButton = btnConfirm;
        this.tvContent = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogChangeLauncherOldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChangeLauncherOldBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates the view detached, so parent only contributes layout params; the addView below
        // does any attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_change_launcher_old, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChangeLauncherOldBinding bind(@NonNull View rootView) {
        // Look up each required view; the first one missing is reported by its id.
        int id;
        missingId: {
            id = R.id.iconImage;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView messageText = rootView.findViewById(id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.btnOk;
            AppCompatButton btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }

            // The view in the tvTitle local comes from R.id.textView3, so a missing textView3 is
            // what gets reported.
            id = R.id.textView3;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // This cast requires the layout root to be a LinearLayout.
            return new DialogChangeLauncherOldBinding((LinearLayout) rootView, iconImage, messageText,
                    btnConfirm, tvMessage, tvTitle);
        }
        // For example, if tvMessage is missing, id holds R.id.tvMessage at the break and the
        // message names it; iconImage, tvContent and btnOk were already found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
