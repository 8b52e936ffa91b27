/*
 * Performs one-time startup of the measurement components from a Context. The context is checked
 * on every call, but the session manager, foreground tracker, display utilities and
 * AppContextHolder are started only on the first call.
 */
package galbetor;

import android.content.Context;

public class SdkInitializer {
    private boolean initialized;

    private void requireContext(Context context) {
        AdSessionValidator.checkNotNull(context, "Application Context cannot be null");
    }

    void initialize(Context context) {
        requireContext(context);
        // The flag is set before any component starts, so a repeated call skips all four start
        // calls.
        if (!isInitialized()) {
            setInitialized(true);
            OmidSessionManager.getInstance().start(context);
            ForegroundTracker.getInstance().register(context);
            ViewStateUtils.initDisplay(context);
            AppContextHolder.getInstance().init(context);
        }
    }

    void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    boolean isInitialized() {
        return this.initialized;
    }
}
