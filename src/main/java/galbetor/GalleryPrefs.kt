package galbetor

/**
 * First-open flags of the hidden gallery and the private camera; GalleryEventTracker reads and
 * clears them to report each first open once.
 */
class GalleryPrefs : BaseSharedPrefs() {

    override fun getPrefsName(): String = "gallery_prefs"

    companion object {
        const val galleryFirstOpenKey = "gallery_first_open"
        const val allVideosFirstOpenKey = "all_videos_first_open"
        const val cameraFirstOpenKey = "camera_first_open"
        const val cameraCaptureFirstOpenKey = "camera_capture_first_open"
    }
}
