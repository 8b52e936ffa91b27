package galbetor;

import android.webkit.TracingConfig;

/**
 * Returns a new WebView TracingConfig.Builder on each call.
 */
public abstract class TracingConfigFactory {
    public static TracingConfig.Builder newTracingConfigBuilder() {
        return new TracingConfig.Builder();
    }
}
