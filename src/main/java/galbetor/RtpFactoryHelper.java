/*
 * Helper whose only method ignores the passed RTP data channel factory and always returns null.
 */
package galbetor;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.rtsp.RtpDataChannel;

public final class RtpFactoryHelper {

    @Nullable
    public static RtpDataChannel.Factory createDataChannelFactory(RtpDataChannel.Factory factory) {
        return null;
    }
}
