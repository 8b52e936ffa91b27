package galbetor;

/**
 * An ad of the loader chain: the placement it was loaded for and the count its loader keeps.
 */
public interface AdObject {
    String getPlacement();

    int getRetryCount();
}
