/*
 * Keeps camera and gallery settings in the preferences inherited from BasePrefs2. Fixed key
 * strings for one-shot flags are exposed through static getters, and the Companion forwards to
 * those same getters. Per-file-type settings (grid mode, albums mode, last selected album) are
 * stored under a prefix followed by the file type number, so each type keeps its own value.
 * applyWindowLayout returns the same string as getFirstOpenCamKey.
 */
package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CameraPreferences extends BasePrefs2 {
    public static final Companion Companion;
    private static final String editPhotoSuccessKey;
    private static final String firstCameraCaptureClickKey;
    private static final String firstOpenCamKey;
    private static final String firstOpenGalleryKey;
    private static final String firstOpenGalleryVideoKey;
    private static final String flashModeKey;
    /**
     * Prefix keys are completed by appending the file type as a decimal int; for example, file
     * type 3 gives "is_grid_mode_file_type_3". Each getter and setter pair builds the same key, so
     * they must keep using the same prefix.
     */
    private static final String gridModeFileTypePrefix;
    private static final String albumsFileTypePrefix;
    private static final String lastSelectAlbumFileTypePrefix;

    static {
        // The Companion takes a marker argument that it ignores, so null is passed; it holds no
        // state of its own.
        Companion = new Companion(null);
        firstOpenCamKey = "is_first_open_cam";
        firstOpenGalleryKey = "is_first_open_gallery";
        firstCameraCaptureClickKey = "is_first_camera_capture_click";
        firstOpenGalleryVideoKey = "is_first_open_gallery_video";
        editPhotoSuccessKey = "edit_photo_success";
        flashModeKey = "flash_mode";
        gridModeFileTypePrefix = "is_grid_mode_file_type_";
        albumsFileTypePrefix = "is_albums_file_type_";
        lastSelectAlbumFileTypePrefix = "last_select_album_file_type_";
    }

    /**
     * Stateless forwarder: each getter returns the value of the matching static getter on the
     * outer class.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final String getEditPhotoSuccessKey() {
            return CameraPreferences.getEditPhotoSuccessKey();
        }

        public final String getFlashModeKey() {
            return CameraPreferences.getFlashModeKey();
        }

        public final String getFirstCameraCaptureClickKey() {
            return CameraPreferences.getFirstCameraCaptureClickKey();
        }

        public final String getFirstOpenCamKey() {
            return CameraPreferences.getFirstOpenCamKey();
        }

        public final String getFirstOpenGalleryVideoKey() {
            return CameraPreferences.getFirstOpenGalleryVideoKey();
        }

        public final String getFirstOpenGalleryKey() {
            return CameraPreferences.getFirstOpenGalleryKey();
        }
    }

    public static final String getEditPhotoSuccessKey() {
        return editPhotoSuccessKey;
    }

    public static final String getFlashModeKey() {
        return flashModeKey;
    }

    public static final String getFirstCameraCaptureClickKey() {
        return firstCameraCaptureClickKey;
    }

    public static final String getFirstOpenCamKey() {
        return firstOpenCamKey;
    }

    public static final String getFirstOpenGalleryVideoKey() {
        return firstOpenGalleryVideoKey;
    }

    public static final String getFirstOpenGalleryKey() {
        return firstOpenGalleryKey;
    }


    /**
     * Returns the first-open-camera key string, not a layout value; it is the same string that
     * getFirstOpenCamKey returns.
     */
    @Override
    public String applyWindowLayout() {
        return firstOpenCamKey;
    }

    public final boolean isGridModeFileType(int fileType) {
        // Defaults to true when nothing is stored for this type, so grid mode counts as on until
        // setGridModeFileType stores false.
        return getBoolean4(gridModeFileTypePrefix + fileType, true);
    }

    public final boolean isAlbumsFileType(int fileType) {
        // Defaults to false when nothing is stored, which is the opposite default to grid mode.
        return getBoolean4(albumsFileTypePrefix + fileType, false);
    }

    public final void setAlbumsFileType(int fileType, boolean albums) {
        putBoolean4(albumsFileTypePrefix + fileType, albums);
    }

    public final long getLastSelectAlbumFileType(int fileType) {
        // Returns 0 when no album has been stored for this file type.
        return getLong3(lastSelectAlbumFileTypePrefix + fileType, 0L);
    }

    public final void setGridModeFileType(int fileType, boolean gridMode) {
        putBoolean4(gridModeFileTypePrefix + fileType, gridMode);
    }

    /**
     * Written with putLong4 under the same prefixed key that getLastSelectAlbumFileType reads with
     * getLong3.
     */
    public final void setLastSelectAlbumFileType(int fileType, long albumId) {
        putLong4(lastSelectAlbumFileTypePrefix + fileType, albumId);
    }
}
