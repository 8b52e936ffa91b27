/*
 * Declares the operations that open file entities in an image or video preview, plus a singleton
 * factory and static helpers that apply default arguments. Callers get an implementation from
 * COMPANION.create(), or pass one into the DefaultImpls helpers. Those helpers read a bit mask to
 * decide, per parameter, whether to keep the given value or a fixed default, and then call the
 * matching interface method.
 */
package galbetor;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calculator.velrevel.filemgr.data.FileEntity;
import com.calculator.velrevel.soldemex.preview.PhotoPreviewPopup;

import java.util.ArrayList;

public interface MediaViewer {
    /**
     * Shared factory instance. create() builds a new MediaViewerImpl on every call rather than
     * reusing one.
     */
    Companion COMPANION = Companion.INSTANCE;

    PhotoPreviewPopup viewImage(AppCompatActivity activity, ArrayList<FileEntity> files,
            PhotoPreviewPopup.Listener listener, PreviewCallback callback, boolean flag, int requestCode, String from,
            int position);

    void viewVideo(AppCompatActivity activity, ArrayList<FileEntity> files, String from, boolean flag, int position);

    void viewVideo(Fragment fragment, ArrayList<FileEntity> files, int requestCode, String from, boolean flag,
            int position);

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {}

        public final MediaViewer create() {
            return new MediaViewerImpl();
        }
    }

    /**
     * Static helpers that fill in default argument values; each bit of the mask marks a parameter
     * that falls back to its default.
     */
    final class DefaultImpls {
        /**
         * Mask values 1 and 2 would stand for activity and files, which have no default, so those
         * two are always passed through. Example: mask 0xC0 keeps listener, callback, flag and
         * requestCode but uses the default source string and position 0.
         */
        public static PhotoPreviewPopup viewImageDefault(MediaViewer viewer, AppCompatActivity activity,
                ArrayList files, PhotoPreviewPopup.Listener listener, PreviewCallback callback, boolean flag,
                int requestCode, String from, int position, int mask, Object superCall) {
            // Only a null superCall is accepted; any other value throws before the viewer is
            // called.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: viewImage");
            }
            // Defaults are: listener and callback null, flag false, requestCode 1003, from
            // filemanager_class_detail, and position 0.
            return viewer.viewImage(activity, files, (mask & 4) != 0 ? null : listener,
                    (mask & 8) != 0 ? null : callback, (mask & 0x10) != 0 ? false : flag,
                    (mask & 0x20) != 0 ? 1003 : requestCode,
                    (mask & 0x40) != 0 ? "filemanager_class_detail" : from, (mask & 0x80) != 0 ? 0 : position);
        }

        public static void viewVideoDefault(MediaViewer viewer, AppCompatActivity activity, ArrayList files,
                String from, boolean flag, int position, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: viewVideo");
            }
            // Bits 4, 8 and 0x10 replace from, flag and position. Activity and files always pass
            // through.
            viewer.viewVideo(activity, files, (mask & 4) != 0 ? "filemanager_class_detail" : from,
                    (mask & 8) != 0 ? false : flag, (mask & 0x10) != 0 ? 0 : position);
        }

        public static void viewVideoDefault(MediaViewer viewer, Fragment fragment, ArrayList files,
                int requestCode, String from, boolean flag, int position, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: viewVideo");
            }
            // Mask value 4 would stand for requestCode but is never checked, so requestCode always
            // passes through as given. Bits 8, 0x10 and 0x20 pick the default from, flag and
            // position.
            viewer.viewVideo(fragment, files, requestCode, (mask & 8) != 0 ? "filemanager_class_detail" : from,
                    (mask & 0x10) != 0 ? false : flag, (mask & 0x20) != 0 ? 0 : position);
        }
    }
}
