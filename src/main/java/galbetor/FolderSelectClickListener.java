/*
 * Click listener that captures a media album fragment, a side entry, a floating action button and
 * two collapse views when built. On each click it passes them, together with the clicked view, to
 * the static BaseMediaAlbumFragment.handleSideItemClick. It keeps no other state, so all click
 * behaviour lives in that method.
 */
package galbetor;

import android.view.View;
import android.widget.LinearLayout;

import com.calculator.velrevel.filemgr.data.AllFileSide;
import com.calculator.velrevel.soldemex.gallery.fragment.BaseMediaAlbumFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FolderSelectClickListener implements View.OnClickListener {
    public final BaseMediaAlbumFragment $fragment;
    public final AllFileSide $side;
    public final FloatingActionButton $button;
    public final View $collapseLayout;
    public final LinearLayout $collapseView;

    public FolderSelectClickListener(BaseMediaAlbumFragment baseMediaAlbumFragment, AllFileSide side, FloatingActionButton floatingActionButton, View view, LinearLayout linearLayout) {
        this.$fragment = baseMediaAlbumFragment;
        this.$side = side;
        this.$button = floatingActionButton;
        this.$collapseLayout = view;
        this.$collapseView = linearLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        BaseMediaAlbumFragment.handleSideItemClick(this.$fragment, this.$side, this.$button, this.$collapseLayout, this.$collapseView, it);
    }
}
