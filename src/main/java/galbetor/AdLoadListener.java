/*
 * Callbacks for a fullscreen ad being loaded, failing with a message, shown or closed.
 */
package galbetor;

public interface AdLoadListener {
    void onAdLoaded2(FullscreenAdBase fullscreenAdBase);

    void onAdFailed(String str);

    void onAdClose();

    void onAdShow();
}
