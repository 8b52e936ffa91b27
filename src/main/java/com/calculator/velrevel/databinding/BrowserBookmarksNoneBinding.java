/*
 * Binds the empty-bookmarks layout. inflate builds the views, and bind confirms that three child
 * views exist before it wraps the root. Only the root ConstraintLayout is kept and no child is
 * exposed as a field, so callers look children up through getRoot.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;

public final class BrowserBookmarksNoneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    private BrowserBookmarksNoneBinding(@NonNull ConstraintLayout rootLayout,
                                        @NonNull ImageView iv, @NonNull ImageView ivHead,
                                        @NonNull RelativeLayout layoutLoading) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BrowserBookmarksNoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrowserBookmarksNoneBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates the view detached, using parent only as the source of layout params; when
        // asked, the addView below attaches it, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.browser_bookmarks_none, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrowserBookmarksNoneBinding bind(@NonNull View rootView) {
        // Look up each required view; the first one missing is reported by its id.
        int id;
        missingId: {
            id = R.id.iv;
            ImageView iv = rootView.findViewById(id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.ivHead;
            ImageView ivHead = rootView.findViewById(id);
            if (ivHead == null) {
                break missingId;
            }

            // layout_loading must be a RelativeLayout; a view of another class at that id makes
            // the generic findViewById assignment throw ClassCastException.
            id = R.id.layout_loading;
            RelativeLayout layoutLoading = rootView.findViewById(id);
            if (layoutLoading == null) {
                break missingId;
            }

            // This cast requires the inflated layout's root to be a ConstraintLayout.
            return new BrowserBookmarksNoneBinding((ConstraintLayout) rootView, iv, ivHead,
                    layoutLoading);
        }
        // This is reached only through a break, so id is the first missing one; with only ivHead
        // absent, the message names ivHead, not iv or layout_loading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
