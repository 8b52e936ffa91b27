package galbetor;

public final class MainDispatcherLoader {
    /**
     * Read once when the class loads. The dispatcher below is also fixed at class load.
     */
    private static final boolean isMainDelayEnabled = RemoteConfigKt.getBooleanValue("kotlinx.coroutines.main.delay", false);
    private static final DelayedDispatcher mainDispatcher = createMainDispatcher();

    public static final DelayedDispatcher getMainDispatcher() {
        return mainDispatcher;
    }

    // Uses the main dispatcher only when the flag is set and it is present and supports delays.
    private static final DelayedDispatcher createMainDispatcher() {
        // When the flag is off, the main dispatcher is never queried.
        if (!isMainDelayEnabled) {
            return BackgroundEventLoop.INSTANCE;
        }

        MainDispatcher main = DispatcherSource.getMain();
        return ((!MainDispatcherChecks.isUnavailable(main)) && (main instanceof DelayedDispatcher))
            ? (DelayedDispatcher) main
            : BackgroundEventLoop.INSTANCE;
    }
}
