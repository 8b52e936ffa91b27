/*
 * Callback that is invoked with a selected Wallpaper object.
 */
package galbetor;

import com.calculator.velrevel.wallpaper.data.Wallpaper;

public interface WallpaperListener {
    void onWallpaperSelected(Wallpaper wallpaper);
}
