/*
 * Takes an ExoPlayer load error policy and a long; calling it has no effect.
 */
package galbetor;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public final class LoadPolicyKt {

    public static void setMinRetryDelay(LoadErrorHandlingPolicy loadErrorHandlingPolicy, long j) {
    }
}
