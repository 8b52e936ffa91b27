/*
 * Thin helpers around an ExoPlayer MediaSourceFactory. One returns the factory unchanged, and the
 * other wraps a URI in a MediaItem and asks the factory for a source.
 */
package galbetor;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;

import java.util.List;

public final class MediaSourceUtils {

    @Deprecated
    public static MediaSourceFactory withDrmSessionManagers(MediaSourceFactory mediaSourceFactory,
                                                            @Nullable List drmSessionManagers) {
        // The drmSessionManagers list, null or not, is never read, so the factory's configuration
        // stays as it was.
        return mediaSourceFactory;
    }

    @Deprecated
    public static MediaSource createMediaSource(MediaSourceFactory mediaSourceFactory,
                                                Uri videoUri) {
        return mediaSourceFactory.createMediaSource(MediaItem.fromUri(videoUri));
    }

}
