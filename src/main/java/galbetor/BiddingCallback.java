package galbetor;

/**
 * Receives the controller on close, ready and shown events. It also reports its state and takes
 * runnables to post.
 */
public interface BiddingCallback {

    void onAdClosed(NativeAdController controller);

    void onAdReady(NativeAdController controller);

    void onAdShown(NativeAdController controller);

    boolean isReady();

    boolean isLoading();

    void post(Runnable runnable);

}
