/*
 * Static method that takes an RTP data channel factory and returns null.
 */
package galbetor;

import com.google.android.exoplayer2.source.rtsp.RtpDataChannel;

public abstract class RtpFactoryProvider {
    static public RtpDataChannel.Factory provideFactory(RtpDataChannel.Factory factory) {
        return null;
    }
}
