/*
 * Two static methods that take an ExoPlayer RTSP message listener plus an exception, or a list and
 * an exception. Both bodies are empty, so calls have no effect.
 */
package galbetor;

import com.google.android.exoplayer2.source.rtsp.RtspMessageChannel;

import java.util.List;

public abstract class RtspListenerDefaults {
    public static void notifyError(final RtspMessageChannel.MessageListener listener, final Exception ex) {
    }

    public static void notifyMessages(final RtspMessageChannel.MessageListener listener, final List list, final Exception ex) {
    }
}
