/*
 * TextLoader for Uris registered under the duration load type. loadFromSource reads one metadata
 * value of a media item and returns formatted elapsed text, or the placeholder --:-- when the
 * value is missing or unreadable.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.calculator.velrevel.load_util.core.LoadType;

public final class VideoDurationLoader3 extends TextLoader<Uri> {
    public VideoDurationLoader3(Context context) {
        super(context, LoadType.TYPE_DURATION);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    protected String loadFromSource(Uri path) {
        Intrinsics.checkNotNullParameter(path, "path");
        MediaMetadataRetriever retriever = null;
        // Any failure, including an unreadable source or a non-numeric value, yields the same
        // placeholder as a missing value, so callers cannot tell them apart.
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(getContext().getApplicationContext(), path);
            String durationStr = retriever.extractMetadata(9);
            if (durationStr == null) {
                return "--:--";
            }
            return MediaUtils2.formatElapsed(Long.parseLong(durationStr));
        } catch (Exception e) {
            e.printStackTrace();
            return "--:--";
        } finally {
            // The retriever is released on every path, and errors from release are ignored so they
            // cannot replace the returned text.
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
