/*
 * Sends gallery, video, camera, album and file-action analytics events through AnalyticsManager
 * from one object, so every caller shares one lazily created GalleryPrefs. Event names and
 * property keys are mostly held in constants, though several events are named inline. The open and
 * capture methods read a per-screen boolean from GalleryPrefs with true as the fallback, send an
 * extra first-time event while it is true, and then store false. Methods taking an Int type choose
 * between a gallery-named and an allvideos-named event, with 11 picking the gallery one. The rest
 * copy their string arguments into a property map and send one event.
 */
package galbetor

object GalleryEventTracker {

    /**
     * Constants down to GALLERY_MODIFY are event names. RESULT through FLASH, and FILTER_USED, are
     * property keys, and the rest are event names again.
     */
    private const val CAMERA_FIRST_OPEN = "camera_first_open"
    private const val CAMERA_OPEN = "camera_open"
    private const val CAMERA_CAPTURE_CLICK = "camera_capture_click"
    private const val CAMERA_CAPTURE_FIRST_CLICK = "camera_capture_first_click"
    private const val GALLERY_FIRST_OPEN = "gallery_first_open"
    private const val GALLERY_OPEN = "gallery_open"
    private const val GALLERY_EXIT = "gallery_exit"
    private const val ALLVIDEOS_FIRST_OPEN = "allvideos_first_open"
    private const val ALLVIDEOS_OPEN = "allvideos_open"
    private const val ALLVIDEOS_EXIT = "allvideos_exit"
    private const val CAMERA_GALLERY_CLICK = "camera_gallery_click"
    private const val CAMERA_EXIT_CLICK = "camera_exit_click"
    private const val GALLERY_VIEW_CLICK = "gallery_view_click"
    private const val GALLERY_ORDER_CLICK = "gallery_order_click"
    private const val GALLERY_MODIFY = "gallery_modify"
    private const val RESULT = "result"
    private const val FROM = "from"
    private const val TYPE = "type"
    private const val DIRECTION = "direction"
    private const val FLASH = "flash"
    private const val PICTURE_OPEN = "picture_open"
    private const val GALLERY_PICTURE_EDIT = "gallery_picture_edit"
    private const val FILTER_USED = "filter_used"
    private const val FILE_SHARE = "file_share"
    private const val GALLERY_ALBUM_CREATE = "gallery_album_create"
    private const val GALLERY_ALL_PHOTOS_PV = "gallery_all_photos_pv"
    private const val GALLERY_ALBUMS_PV = "gallery_albums_pv"
    private const val GALLERY_ABLUMS_OPEN = "gallery_ablums_open"

    
    /**
     * Null until getPrefs first runs. Every flag check and write goes through getPrefs, never
     * through this field directly.
     */
    private var prefs: GalleryPrefs? = null

    

    fun trackAlbumDelete(from: String) {
        val properties = LinkedHashMap<String, String>()
        properties[FROM] = from
        AnalyticsManager.sendEventNoFlag("album_delete", properties)
    }

    /**
     * type 11 sends gallery_album_create and any other value sends allvideos_album_create, both
     * with the same properties. Counts go out as decimal strings, so countSum 12 becomes "12".
     */
    fun trackAlbumCreate(type: Int, from: String, countSum: Int, countNow: Int) {
        val properties = LinkedHashMap<String, String>()
        properties[FROM] = from
        properties["count_sum"] = countSum.toString()
        properties["count_now"] = countNow.toString()
        if (type == 11) {
            AnalyticsManager.sendEventNoFlag(GALLERY_ALBUM_CREATE, properties)
        } else {
            AnalyticsManager.sendEventNoFlag("allvideos_album_create", properties)
        }
    }

    fun trackAlbumRename(from: String) {
        val properties = LinkedHashMap<String, String>()
        properties[FROM] = from
        AnalyticsManager.sendEventNoFlag("album_rename", properties)
    }

    /** The album picker of a hide screen was opened. */
    fun trackAlbumDialogShow(from: String) {
        val properties = LinkedHashMap<String, String>()
        properties[FROM] = from
        AnalyticsManager.sendEventNoFlag("album_select_show", properties)
    }

    fun trackAlbumUnhide(from: String) {
        val properties = LinkedHashMap<String, String>()
        properties[FROM] = from
        AnalyticsManager.sendEventNoFlag("album_unhide", properties)
    }

    /**
     * Same 11-versus-other rule as trackAlbumCreate, here with no properties.
     */
    fun trackAllVideosView(type: Int) {
        if (type == 11) {
            AnalyticsManager.sendEventDefault(GALLERY_ALL_PHOTOS_PV)
        } else {
            AnalyticsManager.sendEventDefault("allvideos_all_videos_pv")
        }
    }

    fun trackCameraGalleryClick() {
        AnalyticsManager.sendEventDefault(CAMERA_GALLERY_CLICK)
    }

    fun trackCameraExitClick() {
        AnalyticsManager.sendEventDefault(CAMERA_EXIT_CLICK)
    }

    /**
     * camera_open is always sent first. While the stored flag is still true, the same map is also
     * sent as camera_first_open and the flag is then set to false.
     */
    fun trackCameraOpen(from: String) {
        val properties = LinkedHashMap<String, String>()
        properties[FROM] = from
        AnalyticsManager.sendEventNoFlag(CAMERA_OPEN, properties)
        if (isCameraFirstOpen()) {
            AnalyticsManager.sendEventNoFlag(CAMERA_FIRST_OPEN, properties)
            resetCameraFirstOpen()
        }
    }

    /**
     * withFilter is sent as "true" or "false" through toString().
     */
    fun trackCameraCapture(direction: String, flash: String, from: String, withFilter: Boolean) {
        val properties = LinkedHashMap<String, String>()
        properties[DIRECTION] = direction
        properties[FLASH] = flash
        properties[FROM] = from
        properties[FILTER_USED] = withFilter.toString()

        // The order is the reverse of the open methods: the flag is cleared and
        // camera_capture_first_click is sent before camera_capture_click, both with the same map.
        if (getPrefs().getBoolean3(GalleryPrefs.cameraCaptureFirstOpenKey, true)) {
            getPrefs().putBoolean2(GalleryPrefs.cameraCaptureFirstOpenKey, false)
            AnalyticsManager.sendEventNoFlag(CAMERA_CAPTURE_FIRST_CLICK, properties)
        }
        AnalyticsManager.sendEventNoFlag(CAMERA_CAPTURE_CLICK, properties)

        // The capture is also recorded in UserPrefStore, after both analytics events.
        UserPrefStore.getInstance().recordAction("camera_capture")
    }

    fun trackGalleryViewClick(result: String) {
        val properties = LinkedHashMap<String, String>()
        properties[RESULT] = result
        AnalyticsManager.sendEventNoFlag(GALLERY_VIEW_CLICK, properties)
    }

    fun trackGalleryOrderClick(result: String) {
        val properties = LinkedHashMap<String, String>()
        properties[RESULT] = result
        AnalyticsManager.sendEventNoFlag(GALLERY_ORDER_CLICK, properties)
    }

    fun trackFileDeleteClick(from: String) {
        val properties = LinkedHashMap<String, String>()
        properties[FROM] = from
        AnalyticsManager.sendEventNoFlag("file_delete_click", properties)
    }

    fun trackFileSetWallpaperClick(from: String) {
        val properties = LinkedHashMap<String, String>()
        properties[FROM] = from
        AnalyticsManager.sendEventNoFlag("file_set_wallpaper_click", properties)
    }

    fun trackFileMove(from: String, type: String) {
        val properties = LinkedHashMap<String, String>()
        properties[FROM] = from
        properties[TYPE] = type
        AnalyticsManager.sendEventNoFlag("file_move", properties)
    }

    fun trackFileMoreClick(from: String) {
        val properties = LinkedHashMap<String, String>()
        properties[FROM] = from
        AnalyticsManager.sendEventNoFlag("file_more_click", properties)
    }

    fun trackFileMoveClick(from: String, type: String) {
        val properties = LinkedHashMap<String, String>()
        properties[FROM] = from
        properties[TYPE] = type
        AnalyticsManager.sendEventNoFlag("file_move_click", properties)
    }

    fun trackFileRenameClick(from: String) {
        val properties = LinkedHashMap<String, String>()
        properties[FROM] = from
        AnalyticsManager.sendEventNoFlag("file_rename_click", properties)
    }

    /**
     * Only the exact value "gallery" sends gallery_exit; any other source returns without an
     * event.
     */
    fun trackGalleryExit(from: String) {
        if (from == "gallery") {
            AnalyticsManager.sendEventDefault(GALLERY_EXIT)
        }
    }

    fun trackFileUnhideClick(from: String) {
        val properties = LinkedHashMap<String, String>()
        properties[FROM] = from
        AnalyticsManager.sendEventNoFlag("file_unhide_click", properties)
    }

    fun trackFileInfoClick(from: String) {
        val properties = LinkedHashMap<String, String>()
        properties[FROM] = from
        AnalyticsManager.sendEventNoFlag("file_info_click", properties)
    }

    /**
     * type 11 picks gallery_ablums_open and anything else picks allvideos_ablums_open, spelled
     * like the constant.
     */
    fun trackGalleryAlbumsOpen(type: Int) {
        if (type == 11) {
            AnalyticsManager.sendEventDefault(GALLERY_ABLUMS_OPEN)
        } else {
            AnalyticsManager.sendEventDefault("allvideos_ablums_open")
        }
        
    }

    fun trackGalleryOpen(from: String) {
        // Only "from" is sent, so a one-entry HashMap is enough. The same map is reused for the
        // first-open event.
        val properties = HashMap<String, String>(1)
        properties[FROM] = from
        AnalyticsManager.sendEventNoFlag(GALLERY_OPEN, properties)

        if (isGalleryFirstOpen()) {
            AnalyticsManager.sendEventNoFlag(GALLERY_FIRST_OPEN, properties)
            resetGalleryFirstOpen()
        }
    }

    fun trackGalleryAlbumsView(type: Int) {
        if (type == 11) {
            AnalyticsManager.sendEventDefault(GALLERY_ALBUMS_PV)
        } else {
            AnalyticsManager.sendEventDefault("allvideos_albums_pv")
        }
    }

    /**
     * Only the exact value "allvideos" sends allvideos_exit; other sources send nothing.
     */
    fun trackAllVideosExit(from: String) {
        if (from == "allvideos") {
            AnalyticsManager.sendEventDefault(ALLVIDEOS_EXIT)
        }
    }

    fun trackPictureOpen(from: String) {
        val properties = LinkedHashMap<String, String>()
        properties[FROM] = from
        AnalyticsManager.sendEventNoFlag(PICTURE_OPEN, properties)
    }

    /**
     * Same open-then-first-open sequence as trackGalleryOpen, keyed by allVideosFirstOpenKey.
     */
    fun trackAllVideosOpen(from: String) {
        val properties = HashMap<String, String>(1)
        properties[FROM] = from
        AnalyticsManager.sendEventNoFlag(ALLVIDEOS_OPEN, properties)

        if (isAllVideosFirstOpen()) {
            AnalyticsManager.sendEventNoFlag(ALLVIDEOS_FIRST_OPEN, properties)
            resetAllVideosFirstOpen()
        }
    }

    fun trackHideAlbumChooseClick(from: String) {
        val properties = LinkedHashMap<String, String>()
        properties[FROM] = from
        AnalyticsManager.sendEventNoFlag("hide_album_choose_click", properties)
    }

    fun trackGalleryModify(from: String) {
        val properties = LinkedHashMap<String, String>()
        properties[FROM] = from
        AnalyticsManager.sendEventNoFlag(GALLERY_MODIFY, properties)
    }

    fun trackPictureBack() {
        AnalyticsManager.sendEventDefault("picture_back")
    }

    fun trackPictureEdit(from: String) {
        val properties = LinkedHashMap<String, String>()
        properties[FROM] = from
        AnalyticsManager.sendEventNoFlag(GALLERY_PICTURE_EDIT, properties)
    }

    /**
     * This method and the two move methods send from and type under the same two keys.
     */
    fun trackFileShare(from: String, type: String) {
        val properties = LinkedHashMap<String, String>()
        properties[FROM] = from
        properties[TYPE] = type
        AnalyticsManager.sendEventNoFlag(FILE_SHARE, properties)
    }

    /**
     * Passes true as the fallback, so the flag reads as set until putBoolean2 has stored false.
     */
    private fun isGalleryFirstOpen(): Boolean {
        return getPrefs().getBoolean3(GalleryPrefs.galleryFirstOpenKey, true)
    }

    /**
     * Called only after gallery_first_open has been sent.
     */
    private fun resetGalleryFirstOpen() {
        getPrefs().putBoolean2(GalleryPrefs.galleryFirstOpenKey, false)
    }

    private fun isAllVideosFirstOpen(): Boolean {
        return getPrefs().getBoolean3(GalleryPrefs.allVideosFirstOpenKey, true)
    }

    private fun resetAllVideosFirstOpen() {
        getPrefs().putBoolean2(GalleryPrefs.allVideosFirstOpenKey, false)
    }

    private fun isCameraFirstOpen(): Boolean {
        return getPrefs().getBoolean3(GalleryPrefs.cameraFirstOpenKey, true)
    }

    private fun resetCameraFirstOpen() {
        getPrefs().putBoolean2(GalleryPrefs.cameraFirstOpenKey, false)
    }

    /**
     * Creates GalleryPrefs on the first call and returns the stored instance on later calls.
     */
    private fun getPrefs(): GalleryPrefs {
        if (prefs == null) {
            prefs = GalleryPrefs()
        }
        return prefs!!
    }
}
