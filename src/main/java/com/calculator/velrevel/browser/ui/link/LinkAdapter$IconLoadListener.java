/*
 * Reacts to the end of one link tile's icon request. On success it hides the title text and paints
 * the card -1, which as an ARGB int is opaque white. On failure it shows the title again on the
 * adapter's failed-card colour.
 */
package com.calculator.velrevel.browser.ui.link;

import galbetor.RequestListener;
import galbetor.Target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.calculator.velrevel.databinding.BrowserItemLinkBinding;

public final class LinkAdapter$IconLoadListener implements RequestListener<Drawable> {
    final BrowserItemLinkBinding binding;
    final LinkAdapter adapter;

    LinkAdapter$IconLoadListener(BrowserItemLinkBinding binding, LinkAdapter adapter) {
        this.binding = binding;
        this.adapter = adapter;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
        // Visibility 4 is View.INVISIBLE, so the hidden title keeps its layout space and the tile
        // does not resize when the icon arrives.
        this.binding.titleText.setVisibility(4);
        this.binding.cardView.setCardBackgroundColor(-1);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object obj, Target<Drawable> target, boolean z) {
        this.binding.titleText.setVisibility(0);
        this.binding.cardView.setCardBackgroundColor(LinkAdapter.getFailedCardColor(this.adapter));
        return false;
    }
}
