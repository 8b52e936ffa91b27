package galbetor;

/**
 * Uses the main dispatcher as the timeout dispatcher when the "kotlinx.coroutines.main.delay"
 * property allows it and the main dispatcher supports it; otherwise uses the background event loop.
 */
public abstract class MainDispatcherHolder {
    private static final boolean ALLOW_MAIN_DELAY = ConfigValues.getBooleanValue("kotlinx.coroutines.main.delay", false);
    /**
     * Static fields initialize in textual order, so ALLOW_MAIN_DELAY must stay declared above this
     * line.
     */
    private static final TimeoutDispatcher MAIN_DISPATCHER = loadMainDispatcher();

    public static final TimeoutDispatcher getMainDispatcher() {
        return MAIN_DISPATCHER;
    }

    private static final TimeoutDispatcher loadMainDispatcher() {
        if (!ALLOW_MAIN_DELAY) {
            return BackgroundEventLoop.INSTANCE;
        }
        MainDispatcher dispatcher = AnimationCurves.getSpringCurve();
        // Falls back to the background loop when the main dispatcher is missing or does not
        // support timeouts.
        return (!MainDispatcherChecks.isMissing(dispatcher) && dispatcher instanceof TimeoutDispatcher) ? (TimeoutDispatcher) dispatcher : BackgroundEventLoop.INSTANCE;
    }
}
