/*
 * Builds a platform MediaSession from a context, a tag and a session-info Bundle through one
 * static method.
 */
package galbetor;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;

public abstract class MediaSessionFactory {
    public static MediaSession createMediaSession(Context context, String tag, Bundle sessionInfo) {
        return new MediaSession(context, tag, sessionInfo);
    }
}
