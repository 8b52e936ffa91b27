/*
 * Callback interface that is handed a chosen Wallpaper object.
 */
package galbetor;

import com.calculator.velrevel.wallpaper.data.Wallpaper;

public interface WallpaperSelectionListener {
    void onWallpaperSelected(Wallpaper wallpaper);
}
