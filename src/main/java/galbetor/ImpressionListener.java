package galbetor;

/**
 * Extends AdStateListener with one extra callback for ad impressions.
 */
public interface ImpressionListener extends AdStateListener {
    void onAdImpression();
}
