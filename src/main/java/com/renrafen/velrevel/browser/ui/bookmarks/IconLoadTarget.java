/*
 * Shows the result of an icon load in a bookmark row: a non-null drawable goes on the icon view
 * with a white background tint and the letter cleared, otherwise a capital letter from the
 * bookmark URL's host takes its place. The binding and bookmark are kept for that callback, and
 * the image view goes to the superclass.
 */
package com.renrafen.velrevel.browser.ui.bookmarks;

import galbetor.DataWithIcon2;
import galbetor.UrlUtils;
import galbetor.ag1;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.renrafen.velrevel.browser.data.BookmarkEntity;
import com.renrafen.velrevel.browser.databinding.Browser2ItemBookmarkBinding;

import kotlin.text.OooOOO;

public final class IconLoadTarget extends ag1<Drawable> {
    final Browser2ItemBookmarkBinding binding;
    final DataWithIcon2<BookmarkEntity> item;

    IconLoadTarget(Browser2ItemBookmarkBinding pb, DataWithIcon2<BookmarkEntity> entry, ImageView image) {
        super(image);

        this.binding = pb;
        this.item = entry;
    }

    @Override
    protected void OooOOOO(Drawable icon) {
        if (icon != null) {
            binding.icon.setImageDrawable(icon);
            // Cleared so a letter left from an earlier empty result does not stay over the image.
            binding.letter.setText("");
            binding.icon.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        } else {
            // No icon loaded: show the upper-cased first character of the URL's short form instead
            char CapLetter = Character.toUpperCase(OooOOO.o00000OO(UrlUtils.Companion.getHost(item.getData().getUrl())));
            binding.letter.setText(String.valueOf(CapLetter));
            binding.icon.setBackgroundTintList(null);
            // Clearing the image keeps an earlier icon from covering the letter.
            binding.icon.setImageURI(null);
        }
    }
}
