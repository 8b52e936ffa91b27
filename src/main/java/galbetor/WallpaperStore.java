package galbetor;

import com.calculator.velrevel.wallpaper.data.WallpaperSettings;
import com.calculator.velrevel.wallpaper.data.Wallpaper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * WallpaperStore: A singleton registry that maintains the currently selected wallpaper,
 * its size and its cache path. Acts as the observer host.
 */
public final class WallpaperStore {

    /**
     * Global singleton instance.
     */
    public static final WallpaperStore INSTANCE = new WallpaperStore();

    /**
     * List of registered observers to be notified when wallpapers change.
     */
    private static final List<WallpaperSelectionListener> observers = new ArrayList<>();

    /**
     * Internal store model keeping currently selected wallpaper configuration details.
     */
    private static final WallpaperSettings store = new WallpaperSettings();

    private WallpaperStore() {
    }

    /**
     * Explicitly updates the cache path in the model store.
     *
     * @param path Path string.
     */
    public final void setPath(String path) {
        store.setPath(path);
    }

    /**
     * Adds a listener to be notified of wallpaper changes.
     *
     * @param observer The observer object.
     */
    public final void addObserver(WallpaperSelectionListener observer) {
        // Duplicates are rejected by equals(), so each observer is notified once per change.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /**
     * Gets the current path saved for this wallpaper.
     *
     * @return the current path string.
     */
    public final String getPath() {
        return store.getPath();
    }

    /**
     * Gets the current wallpaper model.
     *
     * @return Wallpaper object.
     */
    public final Wallpaper getWallpaper() {
        return store.getWallpaper();
    }

    /**
     * Gets the stored width.
     *
     * @return width number.
     */
    public final int getWidth() {
        return store.getWidth();
    }

    /**
     * Gets the stored height.
     *
     * @return height number.
     */
    public final int getHeight() {
        return store.getHeight();
    }

    /**
     * Unregisters a listener from this store.
     *
     * @param observer The observer to unregister.
     */
    public final void removeObserver(WallpaperSelectionListener observer) {
        observers.remove(observer);
    }

    /**
     * Deletion errors, and a false result from delete(), are only logged or ignored. The stored
     * path is reset to "" in every case.
     */
    private final void clearCache() {
        try {
            FileHelper.toFile(store.getPath()).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        store.setPath("");
    }

    private final void notifyObservers(Wallpaper wallpaper) {
        // Observers must not add or remove themselves while being notified. Changing the ArrayList
        // during this loop throws ConcurrentModificationException.
        for (WallpaperSelectionListener observer : observers) {
            observer.onWallpaperSelected(wallpaper);
        }
    }

    /**
     * Stores a wallpaper and clears old cached file for the application.
     *
     * @param wallpaper Wallpaper model.
     */
    public final void setWallpaper(Wallpaper wallpaper) {
        // The old cache is removed before the new wallpaper is stored, so the path never refers to
        // a file for a different wallpaper.
        this.clearCache();
        store.setWallpaper(wallpaper);
        // Called after the store is updated, so observers that read back from the store see the
        // new wallpaper.
        this.notifyObservers(wallpaper);
    }

    /**
     * Configures a selected wallpaper and specifies its target pixel resolution.
     * The file of the previously selected wallpaper is deleted unless the new one uses the same file.
     *
     * @param wallpaper Wallpaper model.
     * @param width Target width in pixels.
     * @param height Target height in pixels.
     */
    public final void setWallpaperWithSize(Wallpaper wallpaper, int width, int height) {
        this.clearCache();

        // Any exception here, such as when no previous wallpaper or path exists, is logged, and
        // the update continues.
        try {
            String path = store.getWallpaper().getPath();
            if (path != null && !path.equals(wallpaper.getPath())) {
                File file = FileHelper.toFile(path);
                if (file != null) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        WallpaperSettings settings = store;
        settings.setWallpaper(wallpaper);
        settings.setWidth(width);
        settings.setHeight(height);
        // Observers are notified only after the wallpaper, width and height are all set.
        this.notifyObservers(wallpaper);
    }
}
