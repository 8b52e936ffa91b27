/*
 * Formats media durations as mm:ss or hh:mm:ss text, reading a file's length through a shared
 * MediaMetadataRetriever guarded by a shared lock.
 */
package galbetor;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;

public final class MediaDurationFormatter {
    public static final MediaDurationFormatter INSTANCE = new MediaDurationFormatter();

    private MediaDurationFormatter() {
    }

    private final Long readDurationMillis(File file) {
        // The retriever is one shared instance, so setting its data source and reading metadata
        // must stay under the same lock.
        synchronized (SharedRetriever.INSTANCE.getLOCK()) {
            if (file == null || !file.exists()) {
                return null;
            }
            MediaMetadataRetriever retriever = SharedRetriever.INSTANCE.getINSTANCE();
            try {
                retriever.setDataSource(AppContext.getInstance().getContext(), Uri.fromFile(file));
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                return duration != null ? Long.parseLong(duration) : null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public final String formatFileDuration(File file) {
        return formatDuration(readDurationMillis(file));
    }

    /**
     * Null gives 00:00, and the hour field is shown only when nonzero: 3725000 ms gives 1 h, 2 min
     * and 5 s, so 01:02:05, while 65000 ms gives 01:05.
     */
    public final String formatDuration(Long durationMs) {
        if (durationMs == null) {
            return "00:00";
        }
        long ms = durationMs;
        long hours = ms / 3600000;
        long minutes = (ms % 3600000) / 60000;
        long seconds = ((ms % 3600000) % 60000) / 1000;
        String hh = hours < 10 ? "0" + hours : String.valueOf(hours);
        String mm = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        String ss = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
        return hours == 0 ? mm + ":" + ss : hh + ":" + mm + ":" + ss;
    }
}
