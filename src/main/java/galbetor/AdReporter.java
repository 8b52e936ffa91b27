package galbetor;

/**
 * Told when an ad is reported (its impression counted), beside the load events of TaskListener.
 */
public interface AdReporter {
    void onReport(LoadedAd loadedAd);
}
