package galbetor;

/**
 * Extends AdListener2 with one extra callback for ad impressions.
 */
public interface ImpressionListener extends AdListener2 {
    void onAdImpression();
}
