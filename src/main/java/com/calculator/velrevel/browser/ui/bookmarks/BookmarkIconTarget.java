/*
 * Glide target for one bookmark row that shows the loaded icon, or, when the resource is null, a
 * capital letter taken from the bookmark URL's domain. It writes to the binding and item passed to
 * its constructor.
 */
package com.calculator.velrevel.browser.ui.bookmarks;

import galbetor.AnimatableImageTarget;
import galbetor.DataWithIcon;
import galbetor.UrlNormalizer;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.calculator.velrevel.browser.data.BookmarkEntity;
import com.calculator.velrevel.databinding.BrowserItemBookmarkBinding;

import kotlin.text.OooOOO;

public final class BookmarkIconTarget
  extends AnimatableImageTarget<Drawable> {
  final BrowserItemBookmarkBinding binding;
  final DataWithIcon<BookmarkEntity> item;

  @Override
  protected void setResource(Drawable resource) {
    // With a drawable, the letter text is cleared and the icon background tint is set to -1, which
    // as an ARGB int is opaque white.
    if (resource != null) {
      this.binding.iconImage.setImageDrawable(resource);
      this.binding.timeText.setText("");
      this.binding.iconImage.setBackgroundTintList(ColorStateList.valueOf(-1));
    } else {
      // No icon: show the capitalised first character of the domain instead
      String letter = String.valueOf(Character.toUpperCase(OooOOO.o00000O(UrlNormalizer.INSTANCE.getDomain(item.getData().getUrl()))));
      // Clearing the tint and the image leaves only the letter over the untinted background.
      this.binding.timeText.setText(letter);
      this.binding.iconImage.setBackgroundTintList(null);
      this.binding.iconImage.setImageURI(null);
    }

  }

  BookmarkIconTarget(BrowserItemBookmarkBinding binding, DataWithIcon<BookmarkEntity> item, ImageView view) {
    super(view);
    this.binding = binding;
    this.item = item;
  }
}
