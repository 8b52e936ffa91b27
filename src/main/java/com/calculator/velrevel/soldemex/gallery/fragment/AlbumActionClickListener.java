/*
 * Click listener that stores a fragment, an AllFileSide, a floating action button, a view and a
 * layout when it is built. On each click it hands all of them, plus the clicked view, to the
 * static BaseMediaAlbumFragment.onAlbumActionClick.
 */
package com.calculator.velrevel.soldemex.gallery.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.calculator.velrevel.filemgr.data.AllFileSide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class AlbumActionClickListener implements View.OnClickListener {
    public final BaseMediaAlbumFragment fragment;
    public final AllFileSide side;
    public final FloatingActionButton button;
    public final View view;
    public final LinearLayout layout;

    public AlbumActionClickListener(BaseMediaAlbumFragment fragment, AllFileSide side,
                                    FloatingActionButton button, View v, LinearLayout layout) {
        this.fragment = fragment;
        this.side = side;
        this.button = button;
        this.view = v;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view v comes last, after the stored view, so the handler receives both.
        BaseMediaAlbumFragment.onAlbumActionClick(this.fragment, this.side, this.button, this.view, this.layout, v);
    }
}
