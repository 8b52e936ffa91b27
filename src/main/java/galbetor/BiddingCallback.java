package galbetor;

/**
 * Receives the controller on close, ready and shown events. It also reports its state and takes
 * runnables to post.
 */
public interface BiddingCallback {

    void onAdClosed(LoadableAd controller);

    void onAdReady(LoadableAd controller);

    void onAdShown(LoadableAd controller);

    boolean isReady();

    boolean isLoading();

    void post(Runnable runnable);

}
