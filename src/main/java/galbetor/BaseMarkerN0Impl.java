/*
 * An abstract base class that declares it implements Collector and adds no members.
 */
package galbetor;

public abstract class BaseMarkerN0Impl implements Collector {
}
