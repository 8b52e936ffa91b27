package galbetor;

import java.util.concurrent.Executor;

/**
 * The executor the in-house interstitial reports its events on (the main thread, like the native
 * ads' {@link CallbackExecutor}).
 */
public final class AdExecutors {
    private AdExecutors() {
    }

    public static Executor getExecutor() {
        return CallbackExecutor.getInstance();
    }
}
