package galbetor;

/**
 * Callbacks around loading one ad item. A failure carries its error.
 */
public interface AdLoadListener3 {
    void onAdRequest(AdItemInfo item);
    void onAdLoadSuccess(AdItemInfo item);
    void onAdLoadFailure(AdItemInfo item, AdError2 error);
}
