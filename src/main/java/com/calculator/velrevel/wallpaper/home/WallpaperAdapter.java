/*
 * Shows a list of Wallpaper items in a RecyclerView, inflating one ItemWallpaperBinding per holder
 * and binding each row from the adapter's own list. Callers replace the whole list through
 * setWallpapers and register one click listener. The holder receives that listener on every bind
 * and forwards taps with the item and its bound position. A row either shows a plain thumbnail or
 * loads a preview into the badge view with Glide, with the overlay and icon following the item's
 * selection flag.
 */
package com.calculator.velrevel.wallpaper.home;

import galbetor.CenterCropTransformation;
import galbetor.DimensionUtils;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calculator.velrevel.databinding.ItemWallpaperBinding;
import com.calculator.velrevel.wallpaper.data.Wallpaper;

import java.util.ArrayList;
import java.util.List;

public final class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperHolder> {

  /**
   * Owned copy of the data: setWallpapers clears and refills it, so later changes to the caller's
   * list do not reach the adapter.
   */
  private final List<Wallpaper> wallpapers = new ArrayList<>();

  /**
   * Null until setOnItemClickListener is called; the holder ignores clicks while it is null.
   */
  private OnItemClickListener itemClickListener;

  public interface OnItemClickListener {

    void onItemClick(Wallpaper item, int position);
  }

  @Override
  public WallpaperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    ItemWallpaperBinding binding = ItemWallpaperBinding.inflate(
        LayoutInflater.from(parent.getContext()),
        parent,
        false
    );
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               \u2026      false\n            )");
    return new WallpaperHolder(binding);
  }

  @Override
  public void onBindViewHolder(WallpaperHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // The listener is passed in at bind time, so a listener set after a row is bound only reaches
    // that row once it is rebound.
    holder.bind(wallpapers.get(position), position, itemClickListener);
  }

  public final void setWallpapers(List<Wallpaper> data) {
    Intrinsics.checkNotNullParameter(data, "data");
    wallpapers.clear();
    wallpapers.addAll(data);
    // Every row is rebound because the whole list is replaced without comparing old and new rows.
    notifyDataSetChanged();
  }

  public final void setOnItemClickListener(OnItemClickListener itemClickListener) {
    Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
    this.itemClickListener = itemClickListener;
  }


  @Override
  public int getItemCount() {
    return wallpapers.size();
  }

  public static final class WallpaperHolder extends RecyclerView.ViewHolder {

    private final ItemWallpaperBinding binding;

    public WallpaperHolder(ItemWallpaperBinding binding) {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
    }

    public final void bind(Wallpaper item, int position, OnItemClickListener itemClickListener) {
      Intrinsics.checkNotNullParameter(item, "item");
      binding.title.setText(item.getName());
      switch (item.getItemType()) {
        // item without a preview image
        case 1001: {
          // Cancels any pending Glide load on the badge from an earlier bind of this recycled
          // holder, so a late preview cannot appear on a row without one.
          Glide.with(itemView).clear(binding.badge);
          binding.badge.setImageDrawable(null);
          binding.thumbnail.setVisibility(View.VISIBLE);
          binding.overlay.setVisibility(View.INVISIBLE);
          binding.icon.setVisibility(View.INVISIBLE);
          break;
        }
        // item with a preview image
        case 1002: {
          switch (item.getSourceType()) {
            // drawable resource
            case 2001: {
              Glide.with(itemView)
                  .load(item.getResourcesId())
                  .transform(
                      new CenterCropTransformation(),
                      new RoundedCorners(DimensionUtils.dpToPxInt(6))
                  )
                  .into(binding.badge);
              break;
            }
            // image file path
            case 2002: {
              Glide.with(itemView)
                  .load(item.getPath())
                  .transform(
                      new CenterCropTransformation(),
                      new RoundedCorners(DimensionUtils.dpToPxInt(6))
                  )
                  .into(binding.badge);
              break;
            }
          }
          binding.thumbnail.setVisibility(View.INVISIBLE);
          binding.overlay.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
          binding.icon.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
          break;
        }
      }
      // position is the value captured at bind time, not the holder's current adapter position.
      itemView.setOnClickListener(v -> {
        if (itemClickListener != null) {
          itemClickListener.onItemClick(item, position);
        }
      });
    }
  }
}
