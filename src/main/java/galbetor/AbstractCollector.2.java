package galbetor;

/**
 * Adds no members; concrete subclasses must implement every Collector method.
 */
public abstract class AbstractCollector implements Collector {
}
