/*
 * Binds the root of the fragment_media_album layout and seven child views into one object with
 * final fields. inflate creates the tree, and bind resolves each child by ID, stopping at the
 * first one that is absent and throwing an exception that names it. The fields include a
 * FloatingActionButton from the Material library and viewBottomMask, which is held as a plain View
 * rather than a more specific type.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentMediaAlbumBinding implements ViewBinding {
    /**
     * The top-level ConstraintLayout returned by getRoot. It is the view passed to bind, not a
     * child looked up by ID.
     */
    private final ConstraintLayout rootView;
    public final LinearLayout layoutBottom;
    public final FrameLayout mediaContainer;
    public final FloatingActionButton rootAddFb;
    public final LinearLayout rootSideBarContainer;
    public final TextView tvAlbums;
    public final TextView tvMyMedia;
    public final View viewBottomMask;

    private FragmentMediaAlbumBinding(ConstraintLayout rootView, LinearLayout layoutBottom, FrameLayout mediaContainer,
                                      FloatingActionButton rootAddFb, LinearLayout rootSideBarContainer, TextView tvAlbums, TextView tvMyMedia,
                                      View viewBottomMask) {
        this.rootView = rootView;
        this.layoutBottom = layoutBottom;
        this.mediaContainer = mediaContainer;
        this.rootAddFb = rootAddFb;
        this.rootSideBarContainer = rootSideBarContainer;
        this.tvAlbums = tvAlbums;
        this.tvMyMedia = tvMyMedia;
        this.viewBottomMask = viewBottomMask;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMediaAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMediaAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_media_album, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMediaAlbumBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a failed check it still names the view that was not
        // found.
        int id;

        id = R.id.layoutBottom;
        LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
        if (layoutBottom != null) {
            id = R.id.mediaContainer;
            FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
            if (mediaContainer != null) {
                // The XML IDs root_add_fb and root_side_bar_container use underscores while their
                // fields are camelCase. Renaming either ID in the layout means changing this
                // constant as well as the field.
                id = R.id.root_add_fb;
                FloatingActionButton rootAddFb = ViewBindings.findChildViewById(rootView, id);
                if (rootAddFb != null) {
                    id = R.id.root_side_bar_container;
                    LinearLayout rootSideBarContainer = ViewBindings.findChildViewById(rootView, id);
                    if (rootSideBarContainer != null) {
                        id = R.id.tvAlbums;
                        TextView tvAlbums = ViewBindings.findChildViewById(rootView, id);
                        if (tvAlbums != null) {
                            id = R.id.tvMyMedia;
                            TextView tvMyMedia = ViewBindings.findChildViewById(rootView, id);
                            if (tvMyMedia != null) {
                                id = R.id.viewBottomMask;
                                // Declared as View, so the assignment accepts any view type that
                                // carries this ID.
                                View viewBottomMask = ViewBindings.findChildViewById(rootView, id);
                                if (viewBottomMask != null) {
                                    // Reached only when all seven lookups succeed. The root cast
                                    // to ConstraintLayout throws ClassCastException if the
                                    // layout's top view is another type.
                                    return new FragmentMediaAlbumBinding((ConstraintLayout) rootView, layoutBottom, mediaContainer, rootAddFb,
                                            rootSideBarContainer, tvAlbums, tvMyMedia, viewBottomMask);
                                }
                            }
                        }
                    }
                }
            }
        }

        // id holds the first ID whose lookup returned null. For example, a missing tvAlbums leaves
        // id equal to R.id.tvAlbums, and tvMyMedia and viewBottomMask are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
