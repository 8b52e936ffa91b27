/*
 * Singleton that reports wallpaper analytics events through AnalyticsReporter, building a small
 * string map for each event. trackSetWallpaper and trackSelect label the wallpaper as custom, as
 * in use, or by its id. trackPageView sends a page-view event on every call, plus a first-open
 * event while WallpaperPrefs still reports a first open, marking it done before that event is
 * sent.
 */
package galbetor;

import com.calculator.velrevel.wallpaper.data.Wallpaper;

import java.util.HashMap;
import java.util.Map;

public final class WallpaperTracker {
    public static final WallpaperTracker instance = new WallpaperTracker();
    private static final WallpaperPrefs firstOpenFlag;

    private WallpaperTracker() {
    }

    public static void trackSetWallpaperDefault(WallpaperTracker wallpaperTracker, Wallpaper wallpaper, String str, int i, Object obj) {
        // Bit value 2 in i replaces str with "wallpaper" as the source label.
        if ((i & 2) != 0) {
            str = "wallpaper";
        }
        wallpaperTracker.trackSetWallpaper(wallpaper, str);
    }

    public final void trackSetWallpaper(Wallpaper wallpaper, String str) {
        Map<String, String> hashMap = new HashMap<>();
        // Source type 2002 is reported as custom; every other wallpaper is reported by its numeric
        // id.
        if (wallpaper.getSourceType() == 2002) {
            hashMap.put("wallpaper", "custom");
        } else {
            hashMap.put("wallpaper", String.valueOf(wallpaper.getId()));
        }
        hashMap.put("from", str);
        AnalyticsReporter.trackEventWithMap("set_wallpaper_success", hashMap);
    }

    public final void trackPageView() {
        AnalyticsReporter.trackEventDefault("wallpaper_pv", (Map) null, 2, (Object) null);
        if (firstOpenFlag.isFirstOpen()) {
            firstOpenFlag.markFirstOpenDone();
            AnalyticsReporter.trackEventDefault("wallpaper_first_open", (Map) null, 2, (Object) null);
        }
    }

    static {
        firstOpenFlag = new WallpaperPrefs();
    }

    public final void trackSelect(Wallpaper wallpaper) {
        Map<String, String> hashMap = new HashMap<>();
        // The item-type check runs first, so a selected wallpaper of type 1001 still reports
        // custom rather than in_use.
        if (wallpaper.getItemType() == 1001) {
            hashMap.put("wallpaper", "custom");
        } else if (wallpaper.isSelected()) {
            hashMap.put("wallpaper", "in_use");
        } else {
            hashMap.put("wallpaper", String.valueOf(wallpaper.getId()));
        }
        AnalyticsReporter.trackEventWithMap("wallpaper_select", hashMap);
    }
}
