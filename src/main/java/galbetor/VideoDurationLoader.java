/*
 * Loader that reads a video file's duration metadata and formats it for display, returning a fixed
 * placeholder whenever the duration cannot be read.
 */
package galbetor;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.calculator.velrevel.load_util.core.LoadType;

import java.io.File;

public final class VideoDurationLoader extends BaseLoader<File> {
    public VideoDurationLoader(Context context) {
        super(context, LoadType.TYPE_DURATION);
    }

    @Override
    protected String loadFromSource(File path) {
        MediaMetadataRetriever mmr = null;
        try {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(getContext().getApplicationContext(), Uri.fromFile(path));
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                // The metadata value is a millisecond count as text; a non-numeric value throws
                // and lands in the catch below.
                long millis = Long.parseLong(duration);
                return TimeFormatUtils.formatElapsed(millis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Release runs on success and failure alike, and any error from it is swallowed.
            if (mmr != null) {
                try {
                    mmr.release();
                } catch (Exception ignored) {
                }
            }
        }
        // Reached when the metadata is missing or any step above threw.
        return "--:--";
    }

}
