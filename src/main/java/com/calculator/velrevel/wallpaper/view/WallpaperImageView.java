/*
 * Image view that shows the stored wallpaper and follows changes to it. While attached it is
 * registered as an observer of WallpaperStore: it applies the store's current wallpaper on attach
 * and calls setWallpaper again on each selection callback. Detaching unregisters it.
 */
package com.calculator.velrevel.wallpaper.view;

import galbetor.AnalyticsReporter;
import galbetor.AppUiUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import galbetor.WallpaperSelectionListener;
import galbetor.WallpaperStore;

import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.calculator.velrevel.wallpaper.data.Wallpaper;

import java.io.File;

public class WallpaperImageView extends AppCompatImageView implements WallpaperSelectionListener {

  public WallpaperImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WallpaperImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Intrinsics.checkNotNullParameter(context, "context");
  }

  public void setWallpaper(Wallpaper wallpaper) {
    Intrinsics.checkNotNullParameter(wallpaper, "wallpaper");
    // The id is reported before the image is set, including when a missing file leads to the
    // fallback drawable.
    AnalyticsReporter.INSTANCE.setWallpaperId(wallpaper.getId());
    switch (wallpaper.getSourceType()) {
      // drawable resource
      case 2001: {
        setImageResource(wallpaper.getResourcesId());
        break;
      }
      // image file path
      case 2002: {
        File wallpaperFile = null;
        String path = wallpaper.getPath();
        // A null path leaves wallpaperFile null and takes the same fallback as a missing file.
        if (path != null) {
          wallpaperFile = AppUiUtilsKt.toFile(path);
        }

        if (wallpaperFile != null && wallpaperFile.exists()) {
          setImageURI(Uri.fromFile(wallpaperFile));
        } else {
          // fallback drawable when the file is missing
          setImageResource(2131232725);
        }
        break;
      }
    }
  }

  @Override
  public void onWallpaperSelected(Wallpaper wallpaper) {
    Intrinsics.checkNotNullParameter(wallpaper, "wallpaper");
    this.setWallpaper(wallpaper);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    WallpaperStore store = WallpaperStore.INSTANCE;
    // Paired with the removal in onDetachedFromWindow, so the store does not keep calling a
    // detached view.
    store.addObserver(this);
    Wallpaper it = store.getWallpaper();
    this.setWallpaper(it);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    WallpaperStore.INSTANCE.removeObserver(this);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Any exception thrown while drawing is printed and swallowed instead of leaving the draw
    // pass.
    try {
      super.onDraw(canvas);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
