package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;
import com.calculator.velrevel.views.LoadMoreRecyclerView;
import com.calculator.velrevel.views.LoadingView;
import com.calculator.velrevel.views.RecyclerViewFastScroller;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * This class represents the binding for the fragment_media layout.
 * It uses View Binding to easily access views in the layout.
 */
public final class FragmentMediaBinding implements ViewBinding {
    /**
     * Fields are set once by the private constructor, which bind calls only after every lookup
     * succeeds, so none is null on a built instance.
     */
    @NonNull
    private final ConstraintLayout rootView; // The root view of the layout

    @NonNull
    public final FloatingActionButton addFb; // FloatingActionButton for adding new items

    @NonNull
    public final BackBarLayout backLayout; // BackBarLayout for navigating back

    /**
     * Visibility set on this Group is applied to every view it references.
     */
    @NonNull
    public final Group emptyGroup; // Group view for when there are no items

    @NonNull
    public final ImageView ivClose; // ImageView for closing

    @NonNull
    public final ImageView ivEdit; // ImageView for editing items

    @NonNull
    public final ImageView ivScanMode; // ImageView for the scan mode

    @NonNull
    public final ImageView ivSlideshow; // ImageView for slideshow mode

    @NonNull
    public final ImageView ivSortMode; // ImageView for sorting items

    /**
     * Holds the binding of the included layout rather than its view; the included views are
     * reached through this object.
     */
    @NonNull
    public final LayoutBackupBannerBinding layoutBackupBanner; // Binding for the backup banner layout

    @NonNull
    public final ConstraintLayout llEditBarParent; // ConstraintLayout for the edit bar parent

    /**
     * Typed as plain View, so any view class carrying this id is accepted.
     */
    @NonNull
    public final View llOptionMenuGradient; // View for the option menu gradient

    @NonNull
    public final LinearLayout llOptionMenuParent; // LinearLayout for the option menu parent

    @NonNull
    public final LoadingView loadingView; // LoadingView for displaying a loading indicator

    /**
     * Also typed as plain View; any view class with this id is accepted.
     */
    @NonNull
    public final View mediaOptionMenuBg; // View for the media option menu background

    /**
     * bind requires both recycler views and both fast scrollers, so the layout must contain all
     * four, whichever is in use.
     */
    @NonNull
    public final LoadMoreRecyclerView mediaRvGrid; // LoadMoreRecyclerView for displaying media items in a grid

    @NonNull
    public final LoadMoreRecyclerView mediaRvList; // LoadMoreRecyclerView for displaying media items in a list

    @NonNull
    public final RecyclerViewFastScroller rvGridFastScroller; // RecyclerViewFastScroller for the grid recycler view

    @NonNull
    public final RecyclerViewFastScroller rvListFastScroller; // RecyclerViewFastScroller for the list recycler view

    @NonNull
    public final LinearLayout sideBarContainer; // LinearLayout for the side bar container

    @NonNull
    public final LinearLayout titleBarRight; // LinearLayout for the title bar right

    @NonNull
    public final TextView tvDelete; // TextView for deleting items

    @NonNull
    public final TextView tvItemSelected; // TextView for the selected items

    @NonNull
    public final TextView tvMove; // TextView for moving items

    @NonNull
    public final TextView tvSelectAll; // TextView for selecting all items

    @NonNull
    public final TextView tvShare; // TextView for sharing items

    @NonNull
    public final TextView tvUnHide; // TextView for unhiding items

    /**
     * Arguments are matched only by position and many share a type, so swapping two same-typed
     * views still compiles but swaps the fields. Keep the order matching the call in bind.
     */
    private FragmentMediaBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull FloatingActionButton addFb, @NonNull BackBarLayout backLayout,
                                 @NonNull Group emptyGroup, @NonNull ImageView ivClose,
                                 @NonNull ImageView ivEdit, @NonNull ImageView ivScanMode,
                                 @NonNull ImageView ivSlideshow, @NonNull ImageView ivSortMode,
                                 @NonNull LayoutBackupBannerBinding layoutBackupBanner,
                                 @NonNull ConstraintLayout llEditBarParent,
                                 @NonNull View llOptionMenuGradient,
                                 @NonNull LinearLayout llOptionMenuParent,
                                 @NonNull LoadingView loadingView, @NonNull View mediaOptionMenuBg,
                                 @NonNull LoadMoreRecyclerView mediaRvGrid,
                                 @NonNull LoadMoreRecyclerView mediaRvList,
                                 @NonNull RecyclerViewFastScroller rvGridFastScroller,
                                 @NonNull RecyclerViewFastScroller rvListFastScroller,
                                 @NonNull LinearLayout sideBarContainer, @NonNull LinearLayout titleBarRight,
                                 @NonNull TextView tvDelete, @NonNull TextView tvItemSelected,
                                 @NonNull TextView tvMove, @NonNull TextView tvSelectAll,
                                 @NonNull TextView tvShare, @NonNull TextView tvUnHide) {
        this.rootView = rootView;
        this.addFb = addFb;
        this.backLayout = backLayout;
        this.emptyGroup = emptyGroup;
        this.ivClose = ivClose;
        this.ivEdit = ivEdit;
        this.ivScanMode = ivScanMode;
        this.ivSlideshow = ivSlideshow;
        this.ivSortMode = ivSortMode;
        this.layoutBackupBanner = layoutBackupBanner;
        this.llEditBarParent = llEditBarParent;
        this.llOptionMenuGradient = llOptionMenuGradient;
        this.llOptionMenuParent = llOptionMenuParent;
        this.loadingView = loadingView;
        this.mediaOptionMenuBg = mediaOptionMenuBg;
        this.mediaRvGrid = mediaRvGrid;
        this.mediaRvList = mediaRvList;
        this.rvGridFastScroller = rvGridFastScroller;
        this.rvListFastScroller = rvListFastScroller;
        this.sideBarContainer = sideBarContainer;
        this.titleBarRight = titleBarRight;
        this.tvDelete = tvDelete;
        this.tvItemSelected = tvItemSelected;
        this.tvMove = tvMove;
        this.tvSelectAll = tvSelectAll;
        this.tvShare = tvShare;
        this.tvUnHide = tvUnHide;
    }

    /**
     * Returns the same view that was passed to bind, cast to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }


    /**
     * Inflates the fragment_media layout and returns a binding object.
     *
     * @param inflater The LayoutInflater object to inflate the layout.
     * @return The binding object for the fragment_media layout.
     */
    @NonNull
    public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the layout_* attributes on the root of fragment_media are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the fragment_media layout and returns a binding object.
     *
     * @param inflater The LayoutInflater object to inflate the layout.
     * @param parent The parent ViewGroup that will hold the inflated layout.
     * @param attachToParent Whether the inflated layout should be attached to the parent layout.
     * @return The binding object for the fragment_media layout.
     */
    @NonNull
    public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, so this returns the fragment root instead of the
        // parent, while the parent still supplies the layout params.
        View root = inflater.inflate(R.layout.fragment_media, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, otherwise
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views in the fragment_media layout to the binding object.
     *
     * @param rootView The root view of the inflated layout.
     * @return The binding object for the fragment_media layout.
     */
    @NonNull
    public static FragmentMediaBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first. A break leaves id naming the first missing view in this
        // order, and later missing views go unreported.
        missingId:
        {
            id = R.id.addFb;
            // The lookup is generic; a view with this id of another class fails with
            // ClassCastException at this assignment instead of returning null.
            FloatingActionButton addFb =
                    ViewBindings.findChildViewById(rootView, id);
            if (addFb == null) {
                break missingId;
            }

            id = R.id.backLayout;
            BackBarLayout backLayout =
                    ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }

            id = R.id.emptyGroup;
            Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
            if (emptyGroup == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivEdit;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.ivScanMode;
            ImageView ivScanMode = ViewBindings.findChildViewById(rootView, id);
            if (ivScanMode == null) {
                break missingId;
            }

            id = R.id.ivSlideshow;
            ImageView ivSlideshow = ViewBindings.findChildViewById(rootView, id);
            if (ivSlideshow == null) {
                break missingId;
            }

            id = R.id.ivSortMode;
            ImageView ivSortMode = ViewBindings.findChildViewById(rootView, id);
            if (ivSortMode == null) {
                break missingId;
            }

            id = R.id.layoutBackupBanner;
            // The include is looked up as a plain View, so a missing include is reported under its
            // own id.
            View layoutBackupBanner = ViewBindings.findChildViewById(rootView, id);
            if (layoutBackupBanner == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups and throws for its own missing
            // views, so those are reported ahead of any missing view further down this list.
            LayoutBackupBannerBinding binding_layoutBackupBanner = LayoutBackupBannerBinding.bind(layoutBackupBanner);

            id = R.id.llEditBarParent;
            ConstraintLayout llEditBarParent = ViewBindings.findChildViewById(rootView, id);
            if (llEditBarParent == null) {
                break missingId;
            }

            id = R.id.llOptionMenuGradient;
            View llOptionMenuGradient = ViewBindings.findChildViewById(rootView, id);
            if (llOptionMenuGradient == null) {
                break missingId;
            }

            id = R.id.llOptionMenuParent;
            LinearLayout llOptionMenuParent = ViewBindings.findChildViewById(rootView, id);
            if (llOptionMenuParent == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.mediaOptionMenuBg;
            View mediaOptionMenuBg = ViewBindings.findChildViewById(rootView, id);
            if (mediaOptionMenuBg == null) {
                break missingId;
            }

            id = R.id.mediaRvGrid;
            LoadMoreRecyclerView mediaRvGrid = ViewBindings.findChildViewById(rootView, id);
            if (mediaRvGrid == null) {
                break missingId;
            }

            id = R.id.mediaRvList;
            LoadMoreRecyclerView mediaRvList = ViewBindings.findChildViewById(rootView, id);
            if (mediaRvList == null) {
                break missingId;
            }

            id = R.id.rvGridFastScroller;
            RecyclerViewFastScroller rvGridFastScroller = ViewBindings.findChildViewById(rootView, id);
            if (rvGridFastScroller == null) {
                break missingId;
            }

            id = R.id.rvListFastScroller;
            RecyclerViewFastScroller rvListFastScroller = ViewBindings.findChildViewById(rootView, id);
            if (rvListFastScroller == null) {
                break missingId;
            }

            id = R.id.sideBarContainer;
            LinearLayout sideBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (sideBarContainer == null) {
                break missingId;
            }

            id = R.id.titleBarRight;
            LinearLayout titleBarRight = ViewBindings.findChildViewById(rootView, id);
            if (titleBarRight == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tvItemSelected;
            TextView tvItemSelected = ViewBindings.findChildViewById(rootView, id);
            if (tvItemSelected == null) {
                break missingId;
            }

            id = R.id.tvMove;
            TextView tvMove = ViewBindings.findChildViewById(rootView, id);
            if (tvMove == null) {
                break missingId;
            }

            id = R.id.tvSelectAll;
            TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }

            id = R.id.tvShare;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tvUnHide;
            TextView tvUnHide = ViewBindings.findChildViewById(rootView, id);
            if (tvUnHide == null) {
                break missingId;
            }

            // The root cast runs only after every child is found; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new FragmentMediaBinding((ConstraintLayout) rootView, addFb, backLayout, emptyGroup,
                    ivClose, ivEdit, ivScanMode, ivSlideshow, ivSortMode, binding_layoutBackupBanner,
                    llEditBarParent, llOptionMenuGradient, llOptionMenuParent, loadingView,
                    mediaOptionMenuBg, mediaRvGrid, mediaRvList, rvGridFastScroller, rvListFastScroller,
                    sideBarContainer, titleBarRight, tvDelete, tvItemSelected, tvMove, tvSelectAll,
                    tvShare, tvUnHide);
        }
        // Reached only through a break; the message carries the full resource name of the first
        // missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
