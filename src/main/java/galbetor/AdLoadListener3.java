/*
 * Callback contract for an ad's load lifecycle: request, then success, or failure with an error.
 */
package galbetor;

public interface AdLoadListener3 {
    void onAdRequest(LoadedAd item);
    void onAdLoadSuccess(LoadedAd item);
    void onAdLoadFailure(LoadedAd item, AdError2 error);
}
