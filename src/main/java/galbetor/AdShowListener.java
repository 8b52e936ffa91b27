package galbetor;

public interface AdShowListener extends AdListener2 {

    /**
     * Called once the ad has produced an impression.
     */
    void onAdImpression();

    /**
     * Callback method for when the ad fails to show.
     *
     * @param errorCode Code associated with the error.
     * @param errorMessage Message describing the error.
     */
    void onAdFailedToShow(int errorCode, String errorMessage);
}
