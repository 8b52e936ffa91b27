/*
 * Abstract Collector with no members of its own; subclasses supply everything.
 */
package galbetor;

public abstract class TypeMarker implements Collector {
}
