/*
 * Wraps the views of the fragment_hide_notify_list layout behind final fields, including a
 * BackBarLayout and an AppCompatTextView stored as tvInbox. inflate builds the tree and passes its
 * root to bind. bind checks eight required children in order and throws on the first missing one,
 * so a returned binding always has every field non-null. Each instance is tied to the one inflated
 * tree it was bound to.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class FragmentHideNotifyListBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final BackBarLayout backBar;
    public final ConstraintLayout llHideNotification;
    public final RecyclerView rv;
    public final SwitchCompat switchHideNotification;
    public final TextView tvClear;
    public final AppCompatTextView tvEmpty;
    public final TextView tvHideNotifyTitle;
    public final AppCompatTextView tvInbox;

    /**
     * Each argument is stored as is. Instances come only from bind, which ensures none of the
     * views is null.
     */
    private FragmentHideNotifyListBinding(ConstraintLayout rootView, BackBarLayout backBar, ConstraintLayout llHideNotification,
                                          RecyclerView rv

            ,
                                          SwitchCompat switchHideNotification, TextView tvClear, AppCompatTextView tvEmpty,
                                          TextView tvHideNotifyTitle, AppCompatTextView tvInbox) {
        this.rootView = rootView;
        this.backBar = backBar;
        this.llHideNotification = llHideNotification;
        this.rv = rv;
        this.switchHideNotification = switchHideNotification;
        this.tvClear = tvClear;
        this.tvEmpty = tvEmpty;
        this.tvHideNotifyTitle = tvHideNotifyTitle;
        this.tvInbox = tvInbox;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHideNotifyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHideNotifyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout parameters can be resolved. attachToParent is
        // applied afterwards by addView rather than by the inflater.
        View root = inflater.inflate(R.layout.fragment_hide_notify_list, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this throws NullPointerException before
            // any binding happens.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHideNotifyListBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being looked up, so the exception after the chain can report
        // exactly which view was missing.
        int id;

        id = R.id.backBar;
        // backBar is checked first, so a layout missing several views reports backBar before any
        // of the others.
        BackBarLayout backBar = ViewBindings.findChildViewById(rootView, id);
        if (backBar != null) {
            id = R.id.llHideNotification;
            ConstraintLayout llHideNotification = ViewBindings.findChildViewById(rootView, id);
            if (llHideNotification != null) {
                id = R.id.rv;
                RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
                if (rv != null) {
                    id = R.id.switchHideNotification;
                    SwitchCompat switchHideNotification = ViewBindings.findChildViewById(rootView, id);
                    if (switchHideNotification != null) {
                        id = R.id.tvClear;
                        TextView tvClear = ViewBindings.findChildViewById(rootView, id);
                        if (tvClear != null) {
                            id = R.id.tvEmpty;
                            AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
                            if (tvEmpty != null) {
                                id = R.id.tvHideNotifyTitle;
                                TextView tvHideNotifyTitle = ViewBindings.findChildViewById(rootView, id);
                                if (tvHideNotifyTitle != null) {
                                    id = R.id.tvInbox;
                                    // Last lookup. For example, with only tvInbox absent, every
                                    // earlier check passes, id ends as R.id.tvInbox, and the
                                    // message reports that name.
                                    AppCompatTextView tvInbox = ViewBindings.findChildViewById(rootView, id);
                                    if (tvInbox != null) {
                                        // The cast assumes the layout's root is a ConstraintLayout
                                        // and throws ClassCastException otherwise.
                                        return new FragmentHideNotifyListBinding((ConstraintLayout) rootView, backBar, llHideNotification, rv,

                                                switchHideNotification, tvClear, tvEmpty, tvHideNotifyTitle,
                                                tvInbox);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and id still holds that lookup's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
