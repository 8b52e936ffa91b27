/*
 * Static helper that takes a LoadErrorHandlingPolicy and a delay; its body is empty.
 */
package galbetor;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public abstract  class LoadPolicies {
    public static void setRetryDelay(LoadErrorHandlingPolicy loadErrorHandlingPolicy, long j) {
    }
}
