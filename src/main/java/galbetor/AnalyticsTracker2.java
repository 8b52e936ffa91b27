/*
 * Sends analytics events for camera, gallery, album and file actions through AnalyticsReporter,
 * using the shared INSTANCE. Most methods fill a small parameter map under keys such as "from",
 * "type", "direction", "flash", "result" or "filter_used" and send a named event. The rest send a
 * parameterless event through trackEventSimple. Methods that take an int type send a gallery_
 * event when it equals 11 and an allvideos_ event otherwise. The camera open, capture, gallery
 * open and all-videos open trackers also read a CameraPreferences flag that defaults to true, send
 * an extra first-time event while it is set, and then write false so later calls skip it.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AnalyticsTracker2 {
    /**
     * Instances hold no state of their own; the only mutable field, prefs, is static and shared.
     */
    public static final AnalyticsTracker2 INSTANCE = new AnalyticsTracker2();

    public final void trackAlbumDelete(String from) {
        // LinkedHashMap keeps parameters in insertion order, so reporters that walk the map see
        // "from" first.
        Map<String, String> params = new LinkedHashMap<>();
        params.put(EVENT_CAMERA_FROM, from);
        AnalyticsReporter.trackEventWithMap("album_delete", params);
    }

    /**
     * The counts are sent as decimal strings; for example sum 12 and now 3 become count_sum "12"
     * and count_now "3".
     */
    public final void trackAlbumCreate(int type, String from, int sum, int now) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(EVENT_CAMERA_FROM, from);
        params.put("count_sum", String.valueOf(sum));
        params.put("count_now", String.valueOf(now));
        // Only 11 selects the gallery event; any other value, including 0 or a negative number,
        // selects allvideos_album_create.
        if (type == 11) {
            AnalyticsReporter.trackEventWithMap(EVENT_GALLERY_ALBUM_CREATE, params);
        } else {
            AnalyticsReporter.trackEventWithMap("allvideos_album_create", params);
        }
    }

    public final void trackAlbumRename(String from) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(EVENT_CAMERA_FROM, from);
        AnalyticsReporter.trackEventWithMap("album_rename", params);
    }

    public final void trackAlbumUnhide(String from) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(EVENT_CAMERA_FROM, from);
        AnalyticsReporter.trackEventWithMap("album_unhide", params);
    }

    public final void trackAllVideosPv(int type) {
        if (type == 11) {
            // Sends no parameters; type 11 gives gallery_all_photos_pv and any other value gives
            // allvideos_all_videos_pv.
            AnalyticsReporter.trackEventSimple(EVENT_GALLERY_ALL_PHOTOS_PV, null, 2, null);
        } else {
            AnalyticsReporter.trackEventSimple("allvideos_all_videos_pv", null, 2, null);
        }
    }

    /**
     * Sends camera_gallery_click, not gallery_view_click; gallery_view_click is sent by
     * trackGalleryView with a "result" parameter.
     */
    public final void trackGalleryViewClick() {
        AnalyticsReporter.trackEventSimple(EVENT_CAMERA_GALLERY_CLICK, null, 2, null);
    }

    public final void trackCameraExitClick() {
        AnalyticsReporter.trackEventSimple(EVENT_CAMERA_EXIT_CLICK, null, 2, null);
    }

    /**
     * Event names passed to AnalyticsReporter, followed by the parameter keys used in the maps.
     */
    private static final String EVENT_CAMERA_FIRST_OPEN = "camera_first_open";
    private static final String EVENT_CAMERA_OPEN = "camera_open";
    private static final String EVENT_CAMERA_CAPTURE_CLICK = "camera_capture_click";
    private static final String EVENT_CAMERA_CAPTURE_FIRST_CLICK = "camera_capture_first_click";
    private static final String EVENT_GALLERY_FIRST_OPEN = "gallery_first_open";
    private static final String EVENT_GALLERY_OPEN = "gallery_open";
    private static final String EVENT_GALLERY_EXIT = "gallery_exit";
    private static final String EVENT_ALLVIDEOS_FIRST_OPEN = "allvideos_first_open";
    private static final String EVENT_ALLVIDEOS_OPEN = "allvideos_open";
    private static final String EVENT_ALLVIDEOS_EXIT = "allvideos_exit";
    private static final String EVENT_CAMERA_GALLERY_CLICK = "camera_gallery_click";
    private static final String EVENT_CAMERA_EXIT_CLICK = "camera_exit_click";
    private static final String EVENT_GALLERY_VIEW_CLICK = "gallery_view_click";
    private static final String EVENT_GALLERY_ORDER_CLICK = "gallery_order_click";
    private static final String EVENT_GALLERY_MODIFY = "gallery_modify";

    private static final String EVENT_CAMERA_FROM = "from";
    private static final String EVENT_CAMERA_TYPE = "type";
    private static final String EVENT_CAMERA_DIRECTION = "direction";
    private static final String EVENT_CAMERA_FLASH = "flash";
    private static final String EVENT_GALLERY_RESULT = "result";

    private static final String EVENT_PICTURE_OPEN = "picture_open";
    private static final String EVENT_GALLEWRY_PICTURE_EDIT = "gallery_picture_edit";
    private static final String EVENT_FILTER_USED = "filter_used";
    private static final String EVENT_FILE_SHARE = "file_share";

    private static final String EVENT_GALLERY_ALBUM_CREATE = "gallery_album_create";
    private static final String EVENT_GALLERY_ALL_PHOTOS_PV = "gallery_all_photos_pv";
    private static final String EVENT_GALLERY_ALBUMS_PV = "gallery_albums_pv";
    private static final String EVENT_GALLERY_ABLUMS_OPEN = "gallery_ablums_open";

    /**
     * Created by getPrefs on first use and kept for every later call on any instance.
     */
    private static CameraPreferences prefs;

    /**
     * Writes false under the first-open-cam key, which isCameraFirstOpen reads, so
     * camera_first_open is not sent again.
     */
    private final void markCameraFirstOpenDone() {
        getPrefs().putBoolean4(CameraPreferences.Companion.getFirstOpenCamKey(), false);
    }

    /**
     * Clears the first-open-gallery key, the same key isGalleryFirstOpen reads; trackGalleryOpen
     * calls this after sending gallery_first_open.
     */
    private final void markCameraCaptureFirstDone() {
        getPrefs().putBoolean4(CameraPreferences.Companion.getFirstOpenGalleryKey(), false);
    }

    /**
     * Clears the first-open-gallery-video key read by isGalleryFirstOpenCheck, so the all-videos
     * first-open flag is kept apart from the gallery one.
     */
    private final void markGalleryFirstDone() {
        getPrefs().putBoolean4(CameraPreferences.Companion.getFirstOpenGalleryVideoKey(), false);
    }

    private final CameraPreferences getPrefs() {
        if (prefs == null) {
            prefs = new CameraPreferences();
        }
        return prefs;
    }

    /**
     * A default of true means that a key never written counts as a first open.
     */
    private final boolean isGalleryFirstOpen() {
        return getPrefs().getBoolean4(CameraPreferences.Companion.getFirstOpenGalleryKey(), true);
    }

    private final boolean isCameraFirstOpen() {
        return getPrefs().getBoolean4(CameraPreferences.Companion.getFirstOpenCamKey(), true);
    }

    private final boolean isGalleryFirstOpenCheck() {
        return getPrefs().getBoolean4(CameraPreferences.Companion.getFirstOpenGalleryVideoKey(), true);
    }

    public final void trackCameraOpen(String from) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(EVENT_CAMERA_FROM, from);
        AnalyticsReporter.trackEventWithMap(EVENT_CAMERA_OPEN, params);
        // camera_open is sent on every call; on the first call camera_first_open follows with the
        // same map, so that call sends two events and later calls send one.
        if (isCameraFirstOpen()) {
            AnalyticsReporter.trackEventWithMap(EVENT_CAMERA_FIRST_OPEN, params);
            markCameraFirstOpenDone();
        }
    }

    public final void trackCameraCapture(String direction, String flash, String from, boolean isFilter) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(EVENT_CAMERA_DIRECTION, direction);
        params.put(EVENT_CAMERA_FLASH, flash);
        params.put(EVENT_CAMERA_FROM, from);
        // The boolean is sent as "true" or "false".
        params.put(EVENT_FILTER_USED, String.valueOf(isFilter));

        // Uses its own first-capture key; it is set to false before the first-click event is sent,
        // whereas the open trackers send first and clear after.
        boolean isFirst = getPrefs().getBoolean4(CameraPreferences.Companion.getFirstCameraCaptureClickKey(), true);
        if (isFirst) {
            getPrefs().putBoolean4(CameraPreferences.Companion.getFirstCameraCaptureClickKey(), false);
            AnalyticsReporter.trackEventWithMap(EVENT_CAMERA_CAPTURE_FIRST_CLICK, params);
        }
        AnalyticsReporter.trackEventWithMap(EVENT_CAMERA_CAPTURE_CLICK, params);
        // Runs after both events on every capture, whether or not it was the first.
        UserPrefRepository.Companion.getInstance().update("camera_capture", null);
    }

    public final void trackGalleryView(String from) {
        Map<String, String> params = new LinkedHashMap<>();
        // The argument is stored under "result", not "from", and the same holds in
        // trackGalleryOrderClick.
        params.put(EVENT_GALLERY_RESULT, from);
        AnalyticsReporter.trackEventWithMap(EVENT_GALLERY_VIEW_CLICK, params);
    }

    public final void trackGalleryOrderClick(String from) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(EVENT_GALLERY_RESULT, from);
        AnalyticsReporter.trackEventWithMap(EVENT_GALLERY_ORDER_CLICK, params);
    }

    public final void trackFileDeleteClick(String from) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(EVENT_CAMERA_FROM, from);
        AnalyticsReporter.trackEventWithMap("file_delete_click", params);
    }

    public final void trackFileSetWallpaperClick(String from) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(EVENT_CAMERA_FROM, from);
        AnalyticsReporter.trackEventWithMap("file_set_wallpaper_click", params);
    }

    public final void trackFileMove(String from, String type) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(EVENT_CAMERA_FROM, from);
        params.put(EVENT_CAMERA_TYPE, type);
        // file_move and file_move_click below carry the same "from" and "type" pair and differ
        // only in the event name.
        AnalyticsReporter.trackEventWithMap("file_move", params);
    }

    public final void trackFileMoreClick(String from) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(EVENT_CAMERA_FROM, from);
        AnalyticsReporter.trackEventWithMap("file_more_click", params);
    }

    public final void trackFileMoveClick(String from, String type) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(EVENT_CAMERA_FROM, from);
        params.put(EVENT_CAMERA_TYPE, type);
        AnalyticsReporter.trackEventWithMap("file_move_click", params);
    }

    public final void trackFileRenameClick(String from) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(EVENT_CAMERA_FROM, from);
        AnalyticsReporter.trackEventWithMap("file_rename_click", params);
    }

    public final void trackGalleryExit(String from) {
        // Intrinsics.areEqual is null-safe, so a null or any value other than "gallery" sends
        // nothing.
        if (Intrinsics.areEqual(from, "gallery")) {
            AnalyticsReporter.trackEventSimple(EVENT_GALLERY_EXIT, null, 2, null);
        }
    }

    public final void trackFileUnhideClick(String from) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(EVENT_CAMERA_FROM, from);
        AnalyticsReporter.trackEventWithMap("file_unhide_click", params);
    }

    public final void trackFileInfoClick(String from) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(EVENT_CAMERA_FROM, from);
        AnalyticsReporter.trackEventWithMap("file_info_click", params);
    }

    public final void trackAlbumsOpen(int type) {
        if (type == 11) {
            AnalyticsReporter.trackEventSimple(EVENT_GALLERY_ABLUMS_OPEN, null, 2, null);
        } else {
            AnalyticsReporter.trackEventSimple("allvideos_ablums_open", null, 2, null);
        }
    }

    public final void trackGalleryOpen(String from) {
        // A one-slot HashMap is used here; with a single entry its order does not matter.
        Map<String, String> params = new HashMap<>(1);
        params.put(EVENT_CAMERA_FROM, from);
        AnalyticsReporter.trackEventWithMap(EVENT_GALLERY_OPEN, params);
        // The gallery's first-open event follows the same once-only pattern, cleared through
        // markCameraCaptureFirstDone.
        if (isGalleryFirstOpen()) {
            AnalyticsReporter.trackEventWithMap(EVENT_GALLERY_FIRST_OPEN, params);
            markCameraCaptureFirstDone();
        }
    }

    public final void trackAlbumsPv(int type) {
        if (type == 11) {
            AnalyticsReporter.trackEventSimple(EVENT_GALLERY_ALBUMS_PV, null, 2, null);
        } else {
            AnalyticsReporter.trackEventSimple("allvideos_albums_pv", null, 2, null);
        }
    }

    public final void trackAllVideosExit(String from) {
        // Only an exact "allvideos" sends allvideos_exit; anything else, null included, is
        // ignored.
        if (Intrinsics.areEqual(from, "allvideos")) {
            AnalyticsReporter.trackEventSimple(EVENT_ALLVIDEOS_EXIT, null, 2, null);
        }
    }

    public final void trackPictureOpen(String from) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(EVENT_CAMERA_FROM, from);
        AnalyticsReporter.trackEventWithMap(EVENT_PICTURE_OPEN, params);
    }

    public final void trackAllVideosOpen(String from) {
        Map<String, String> params = new HashMap<>(1);
        params.put(EVENT_CAMERA_FROM, from);
        AnalyticsReporter.trackEventWithMap(EVENT_ALLVIDEOS_OPEN, params);
        // Checks the video key, so the first all-videos open is counted even if the gallery was
        // already opened, and the reverse.
        if (isGalleryFirstOpenCheck()) {
            AnalyticsReporter.trackEventWithMap(EVENT_ALLVIDEOS_FIRST_OPEN, params);
            markGalleryFirstDone();
        }
    }

    public final void trackHideAlbumChooseClick(String from) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(EVENT_CAMERA_FROM, from);
        AnalyticsReporter.trackEventWithMap("hide_album_choose_click", params);
    }

    public final void trackGalleryModify(String from) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(EVENT_CAMERA_FROM, from);
        AnalyticsReporter.trackEventWithMap(EVENT_GALLERY_MODIFY, params);
    }

    public final void trackPictureBack() {
        AnalyticsReporter.trackEventSimple("picture_back", null, 2, null);
    }

    public final void trackGalleryPictureEdit(String from) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(EVENT_CAMERA_FROM, from);
        AnalyticsReporter.trackEventWithMap(EVENT_GALLEWRY_PICTURE_EDIT, params);
    }

    /**
     * Both "from" and "type" are sent, in that order.
     */
    public final void trackFileShare(String from, String type) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(EVENT_CAMERA_FROM, from);
        params.put(EVENT_CAMERA_TYPE, type);
        AnalyticsReporter.trackEventWithMap(EVENT_FILE_SHARE, params);
    }
}
