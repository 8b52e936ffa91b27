package galbetor;

/**
 * Adds no methods and only combines FullscreenAd and Destroyable into one type.
 */
public interface AdEventListener extends FullscreenAd, Destroyable {
}
