/*
 * Binds the root of the fragment_pick_media layout and seven children, several of them project
 * view classes such as BackBarLayout, LoadingView and LoadMoreRecyclerView. The inflate overloads
 * create the view tree and hand the root to bind. bind finds each child by ID in declaration order
 * and constructs the binding only when all of them are present. A missing child stops the chain
 * and produces an exception naming its resource.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;
import com.calculator.velrevel.views.LoadMoreRecyclerView;
import com.calculator.velrevel.views.LoadingView;

public final class FragmentPickMediaBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final BackBarLayout backLayout;
    /**
     * A ConstraintLayout Group is itself a view in the hierarchy, which is why it can be found by
     * ID like the others.
     */
    public final Group emptyGroup;
    public final View folderDetailsMaskView;
    public final RecyclerView folderDetailsRv;
    public final AppCompatTextView folderTv;
    public final LoadingView loadingView;
    public final LoadMoreRecyclerView mediasRv;

    /**
     * Arguments are stored without checks, because bind is the only caller and passes only
     * non-null views.
     */
    private FragmentPickMediaBinding(ConstraintLayout rootView, BackBarLayout backLayout, Group emptyGroup,
                                     View folderDetailsMaskView

            ,
                                     RecyclerView folderDetailsRv, AppCompatTextView folderTv, LoadingView loadingView,
                                     LoadMoreRecyclerView mediasRv) {
        this.rootView = rootView;
        this.backLayout = backLayout;
        this.emptyGroup = emptyGroup;
        this.folderDetailsMaskView = folderDetailsMaskView;
        this.folderDetailsRv = folderDetailsRv;
        this.folderTv = folderTv;
        this.loadingView = loadingView;
        this.mediasRv = mediasRv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPickMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPickMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. The parent, if given, supplies layout
        // parameters only.
        View root = inflater.inflate(R.layout.fragment_pick_media, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, otherwise it throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPickMediaBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so it always holds the ID of the last view searched, which
        // is the missing one when the chain exits.
        int id;

        id = R.id.backLayout;
        BackBarLayout backLayout = ViewBindings.findChildViewById(rootView, id);
        if (backLayout != null) {
            id = R.id.emptyGroup;
            Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
            if (emptyGroup != null) {
                id = R.id.folderDetailsMaskView;
                View folderDetailsMaskView = ViewBindings.findChildViewById(rootView, id);
                if (folderDetailsMaskView != null) {
                    id = R.id.folderDetailsRv;
                    RecyclerView folderDetailsRv = ViewBindings.findChildViewById(rootView, id);
                    if (folderDetailsRv != null) {
                        id = R.id.folderTv;
                        AppCompatTextView folderTv = ViewBindings.findChildViewById(rootView, id);
                        if (folderTv != null) {
                            id = R.id.loadingView;
                            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
                            if (loadingView != null) {
                                id = R.id.mediasRv;
                                // Assigned to LoadMoreRecyclerView, so a view with this ID of a
                                // different class causes a ClassCastException at this assignment.
                                LoadMoreRecyclerView mediasRv = ViewBindings.findChildViewById(rootView, id);
                                if (mediasRv != null) {
                                    // The cast of rootView assumes a ConstraintLayout root. This
                                    // line is reached only after all seven lookups return
                                    // non-null.
                                    return new FragmentPickMediaBinding((ConstraintLayout) rootView, backLayout, emptyGroup,
                                            folderDetailsMaskView, folderDetailsRv, folderTv, loadingView, mediasRv);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if loadingView is absent, id equals R.id.loadingView, mediasRv is skipped,
        // and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
