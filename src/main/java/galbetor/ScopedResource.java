/*
 * Declares an abstract Collector with no members of its own here.
 */
package galbetor;

public abstract class ScopedResource implements Collector {
}
