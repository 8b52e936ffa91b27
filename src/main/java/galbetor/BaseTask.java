/*
 * An abstract Collector with no members, which leaves any Collector methods to its subclasses.
 */
package galbetor;

public abstract class BaseTask implements Collector {
}
