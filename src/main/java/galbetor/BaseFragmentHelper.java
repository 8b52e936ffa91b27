package galbetor;

/**
 * Empty abstract base that declares Collector and leaves its contract to concrete subclasses.
 */
public abstract class BaseFragmentHelper implements Collector {
}
