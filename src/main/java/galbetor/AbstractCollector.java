/*
 * Abstract base that implements Collector and adds no members of its own.
 */
package galbetor;

public abstract class AbstractCollector implements Collector {
}
