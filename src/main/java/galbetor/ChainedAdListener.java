/*
 * Fans each load callback out to two listeners, first then second, so the second sees each event
 * after the first has handled it.
 */
package galbetor;

public class ChainedAdListener implements AdLoadListener3 {
    /**
     * Optional; a null first listener is skipped.
     */
    private AdLoadListener3 first;
    /**
     * Called without a null check, so it must be non-null before any callback arrives.
     */
    private AdLoadListener3 second;

    public ChainedAdListener(AdLoadListener3 first, AdLoadListener3 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onAdRequest(LoadedAd controller) {
        if (this.first != null) {
            this.first.onAdRequest(controller);
        }
        this.second.onAdRequest(controller);
    }

    @Override
    public void onAdLoadSuccess(LoadedAd controller) {
        if (this.first != null) {
            this.first.onAdLoadSuccess(controller);
        }
        this.second.onAdLoadSuccess(controller);
    }

    @Override
    public void onAdLoadFailure(LoadedAd controller, AdError2 error) {
        if (this.first != null) {
            this.first.onAdLoadFailure(controller, error);
        }
        this.second.onAdLoadFailure(controller, error);
    }
}
