/*
 * Builds the wallpaper list for the picker and publishes it through LiveData. Each load puts a
 * default entry first, then the given current wallpaper, then one entry per name in the resource
 * arrays, skipping any built-in entry that equals the current one.
 */
package com.calculator.velrevel.wallpaper.home;

import kotlin.jvm.internal.Intrinsics;
import galbetor.WallpaperStore;

import android.content.res.TypedArray;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.R;
import com.calculator.velrevel.wallpaper.data.Wallpaper;

import java.util.ArrayList;
import java.util.List;

public final class WallpaperViewModel extends ViewModel {

  private final List<Wallpaper> wallpapers = new ArrayList<>();
  private final MutableLiveData<List<Wallpaper>> wallpapersLiveData = new MutableLiveData<>();

  /**
   * When the new entry equals the current wallpaper, it is not added again; the current wallpaper
   * takes that entry's id instead and keeps its place at index 1.
   */
  private void addOrUpdate(Wallpaper oldValue, Wallpaper newValue) {
    if (!Intrinsics.areEqual(oldValue, newValue)) {
      wallpapers.add(newValue);
    } else {
      oldValue.setId(newValue.getId());
    }
  }

  public final MutableLiveData<List<Wallpaper>> getWallpapersLiveData() {
    return wallpapersLiveData;
  }

  public final void loadWallpapers() {
    loadWallpapersWith(WallpaperStore.INSTANCE.getWallpaper());
  }

  public final void loadWallpapersWith(Wallpaper currentWallpaper) {
    Intrinsics.checkNotNullParameter(currentWallpaper, "currentWallpaper");
    wallpapers.clear();

    String[] names = VelreVelApplication.companion.getContext().getResources()
        .getStringArray(R.array.wallpaper_names);
    Intrinsics.checkNotNullExpressionValue(names, "VelreVelApplication.appCont\u2026(R.array.wallpaper_names)");
    TypedArray ids_default = VelreVelApplication.companion.getContext().getResources()
        .obtainTypedArray(R.array.wallpaper_drawables);
    Intrinsics.checkNotNullExpressionValue(ids_default, "VelreVelApplication.appCont\u2026rray.wallpaper_drawables)");

    wallpapers.add(Wallpaper.factory.createDefault());
    wallpapers.add(currentWallpaper);

    int len = names.length;
    for (int i = 0; i < len; i++) {
      Wallpaper.Factory factory = Wallpaper.factory;
      // Built-in ids start at 1, and getResourceId yields -1 when index i holds no resource.
      int id = i + 1;
      String name = names[i];
      Intrinsics.checkNotNullExpressionValue(name, "wallpaperNames[i]");
      addOrUpdate(
          currentWallpaper,
          factory.create(id, name, ids_default.getResourceId(i, -1), false)
      );
    }

    ids_default.recycle();
    // The same list instance is published on every load and is cleared in place by the next one.
    // setValue must run on the main thread.
    wallpapersLiveData.setValue(wallpapers);
  }
}
