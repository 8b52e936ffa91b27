/*
 * Opens images in a popup and videos from an activity or a fragment, each taking a file list, a
 * source tag and a start position. factory is one shared PhotoPopupLauncher, while
 * ViewerFactory.createViewer builds a new one on each call. The static bridges take a bit mask and
 * fill in a default for each parameter whose bit is set before calling the real method on the
 * given launcher.
 */
package galbetor;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calculator.hideu.magicam.preview.PhotoPreviewPopup;
import com.calculator.velrevel.filemgr.data.FileEntity;

import java.util.ArrayList;

public interface PhotoViewerLauncher {
    /**
     * The launcher the app uses: previews in a popup, videos in the player.
     */
    PhotoViewerLauncher factory = new PhotoPopupLauncher();

    PhotoPreviewPopup viewImage(AppCompatActivity activity, ArrayList<FileEntity> list, PhotoPreviewPopup.PopupActionListener listener, FileEntityCallback fileEntityCallback, boolean simpleMode, int mode, String from, int index);

    void viewVideoInActivity(AppCompatActivity activity, ArrayList<FileEntity> files, String from, boolean dataChanged, int position);

    void viewVideoInFragment(Fragment fragment, ArrayList<FileEntity> files, int requestCode, String from, boolean dataChanged, int position);

    // Default-argument bridges: each set bit in the mask selects the default for that parameter.
    public abstract class DefaultImpls {
        public static PhotoPreviewPopup viewImage$default(PhotoViewerLauncher photoViewerLauncher, AppCompatActivity activity, ArrayList<FileEntity> list, PhotoPreviewPopup.PopupActionListener listener, FileEntityCallback fileEntityCallback, boolean simpleMode, int mode, String from, int index, int mask, Object marker) {
            // A non-null marker throws UnsupportedOperationException before anything runs; callers
            // pass null.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: viewImage");
            }
            // Bits 1 and 2 cover the activity and list, which have no default. For example, mask
            // 32|64 = 96 replaces only mode with 1003 and from with "filemanager_class_detail".
            return photoViewerLauncher.viewImage(activity, list, (mask & 4) != 0 ? null : listener, (mask & 8) != 0 ? null : fileEntityCallback, (mask & 16) != 0 ? false : simpleMode, (mask & 32) != 0 ? 1003 : mode, (mask & 64) != 0 ? "filemanager_class_detail" : from, (mask & 128) != 0 ? 0 : index);
        }

        public static void viewVideoInActivity$default(PhotoViewerLauncher photoViewerLauncher, AppCompatActivity activity, ArrayList<FileEntity> files, String from, boolean dataChanged, int position, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: viewVideo");
            }
            // Bits 1 and 2 are the activity and files, which have no default; bit 4 is from, 8 is
            // dataChanged and 16 is position. For example, mask 4|16 = 20 gives
            // "filemanager_class_detail" and position 0 but keeps the given dataChanged.
            photoViewerLauncher.viewVideoInActivity(activity, files, (mask & 4) != 0 ? "filemanager_class_detail" : from, (mask & 8) != 0 ? false : dataChanged, (mask & 16) != 0 ? 0 : position);
        }

        public static void viewVideoInFragment$default(PhotoViewerLauncher photoViewerLauncher, Fragment fragment, ArrayList<FileEntity> files, int requestCode, String from, boolean dataChanged, int position, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: viewVideo");
            }
            // Bit 4 belongs to requestCode, which has no default, so a set bit 4 changes nothing;
            // bit 8 is from, 16 is dataChanged and 32 is position. For example, mask 8 replaces
            // only from.
            photoViewerLauncher.viewVideoInFragment(fragment, files, requestCode, (mask & 8) != 0 ? "filemanager_class_detail" : from, (mask & 16) != 0 ? false : dataChanged, (mask & 32) != 0 ? 0 : position);
        }
    }

    public static final class ViewerFactory {
        /**
         * The private constructor makes this the only instance.
         */
        static final ViewerFactory INSTANCE = new ViewerFactory();

        private ViewerFactory() {
        }

        /**
         * Returns a fresh PhotoPopupLauncher on each call, unlike factory, which is one instance
         * made when the interface is initialized.
         */
        public final PhotoViewerLauncher createViewer() {
            return new PhotoPopupLauncher();
        }
    }
}
