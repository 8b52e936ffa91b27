package galbetor;

/**
 * Events of one loaded ad controller, as AdController3 hears them from its loader: load,
 * impression, close, click, request and the error message of a failed load.
 */
public interface AdControllerListener {

    void onAdLoaded(AdControllerBase ad);

    void onAdImpression(AdControllerBase ad);

    void onAdClosed(AdControllerBase ad);

    void onAdClicked(AdControllerBase ad);

    void onAdRequest(AdControllerBase ad);

    void onError(String errorMsg);
}
