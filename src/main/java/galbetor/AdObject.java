package galbetor;

/**
 * An ad of the loader chain: the placement it was loaded for and the count its loader keeps.
 */
public interface AdObject {
    String getPlacement();

    int getRetryCount();

    /**
     * The ad's step in its request chain; -1 unless the ad knows it.
     */
    default int getFormat() {
        return -1;
    }

    /**
     * The ad network's placement id the ad was loaded for; "" unless the ad knows it.
     */
    default String getCreativeId() {
        return "";
    }
}
