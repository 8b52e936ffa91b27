/*
 * Glide target that paints a bookmark row's favicon. A loaded drawable goes into the favicon view,
 * and a null resource switches the row to a one-letter placeholder taken from the host of the
 * bookmark's URL.
 */
package com.renrafen.velrevel.browser.ui.bookmarks;

import galbetor.DataHolder;
import galbetor.AnimatableImageTarget;
import galbetor.UrlUtils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.renrafen.velrevel.browser.data.BookmarkEntity;
import com.renrafen.velrevel.browser.databinding.Browser2ItemBookmarkBinding;

import kotlin.text.StringsKt;

public final class BookmarkIconTarget extends AnimatableImageTarget<Drawable> {
    final Browser2ItemBookmarkBinding $binding;
    final DataHolder<BookmarkEntity> $data;

    BookmarkIconTarget(Browser2ItemBookmarkBinding browser2ItemBookmarkBinding, DataHolder<BookmarkEntity> data, ImageView imageView) {
        super(imageView);
        this.$binding = browser2ItemBookmarkBinding;
        this.$data = data;
    }

    @Override
    protected void setResource(Drawable drawable) {
        // With an icon, the letter is cleared and the background tint is set to -1, which as an
        // ARGB colour is opaque white, so the icon sits on a plain backdrop.
        if (drawable != null) {
            this.$binding.favicon.setImageDrawable(drawable);
            this.$binding.favorAlphabet.setText("");
            this.$binding.favicon.setBackgroundTintList(ColorStateList.valueOf(-1));
            return;
        }
        // No icon: show the first letter of the host instead
        String valueOf = String.valueOf(Character.toUpperCase(StringsKt.first(UrlUtils.Companion.getHost(this.$data.getData().getUrl()))));
        this.$binding.favorAlphabet.setText(valueOf);
        // Clearing the tint and the image lets the letter show over the view's own background.
        this.$binding.favicon.setBackgroundTintList(null);
        this.$binding.favicon.setImageURI(null);
    }
}
