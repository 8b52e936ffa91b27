package galbetor;

import android.media.MediaMetadataRetriever;

import java.io.File;

/**
 * Abstract, so nothing can be created here; only its static helpers are called.
 */
public abstract class MediaUtils {

    /**
     * The video's duration as ImageUtils formats it, or "--:--" when the file has no readable
     * duration.
     */
    public static String getVideoDurationText(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                return ImageUtils.formatDuration(Long.parseLong(duration));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // release failures are ignored
            }
        }
        return "--:--";
    }
}
