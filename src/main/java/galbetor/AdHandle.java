package galbetor;

/**
 * Adds no methods of its own; it only joins LoadedAd, ActivityAdHandler and Destroyable.
 */
public interface AdHandle extends LoadedAd, ActivityAdHandler, Destroyable {
}
