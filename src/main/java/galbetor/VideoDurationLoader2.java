/*
 * Turns a video file's duration into display text for LoadType.TYPE_DURATION. It reads the
 * duration metadata from the file at path with MediaMetadataRetriever and formats it through
 * MediaUtils2.formatElapsed. Any exception, or a file with no duration entry, gives the
 * placeholder "--:--".
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.calculator.velrevel.load_util.core.LoadType;

import java.io.File;

public final class VideoDurationLoader2 extends TextLoader<String> {

    public VideoDurationLoader2(@NonNull Context context) {
        super(context, LoadType.TYPE_DURATION);
        Intrinsics.checkNotNullParameter(context, "context");
    }


    @Override
    protected String loadFromSource(@NonNull String path) {
        Intrinsics.checkNotNullParameter(path, "path");

        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(getContext().getApplicationContext(), Uri.fromFile(new File(path)));
            String metaData = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (metaData != null) {
                // The duration metadata is milliseconds as text, for example "90500"; text that is
                // not a number makes Long.parseLong throw NumberFormatException, which the catch
                // turns into the placeholder.
                return MediaUtils2.formatElapsed(Long.parseLong(metaData));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Release runs on every path, including the early return, and its own exceptions are
            // ignored so they cannot replace the result.
            if (mediaMetadataRetriever != null) {
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception e) {
                }
            }
        }
        return "--:--";
    }
}
