/*
 * Glide request listener for one link card: a failed image load makes binding.d visible and tints
 * binding.b with the adapter's failure colour, while a successful load hides binding.d and sets
 * binding.b back to white.
 */
package com.calculator.velrevel.browser.ui.link;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calculator.velrevel.databinding.BrowserItemLinkBinding;

public final class CardLoadListener implements RequestListener {

  public final BrowserItemLinkBinding binding;
  public final LinkAdapter adapter;

  public CardLoadListener(BrowserItemLinkBinding binding, LinkAdapter adapter) {
    this.binding = binding;
    this.adapter = adapter;
  }

  @Override
  public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
    binding.d.setVisibility(View.VISIBLE);
    binding.b.setCardBackgroundColor(adapter.failedCardColor);
    // Returning false lets Glide finish the request itself, so the error placeholder or the loaded
    // image is still applied to the target.
    return false;
  }

  @Override
  public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
    Drawable drawable = (Drawable) resource;
    binding.d.setVisibility(View.INVISIBLE);
    binding.b.setCardBackgroundColor(Color.WHITE);
    return false;
  }
}
