/*
 * Abstract base with no members of its own that declares Collector2 and leaves any of its methods
 * to subclasses.
 */
package galbetor;

public abstract class BaseCollector implements Collector2 {
}
