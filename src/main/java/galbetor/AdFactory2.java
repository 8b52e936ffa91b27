/*
 * Static factories that wrap a banner listener or a fullscreen listener in the adapter type each
 * caller expects.
 */
package galbetor;

public abstract class AdFactory2 {
    public static CompositeListener createLoader(BannerAdListener listener) {
        return new ListenerAdapter(listener);
    }

    public static CombinedListener createAdapter(FullscreenAdListener listener) {
        return new TaskEventForwarder(listener);
    }
}
