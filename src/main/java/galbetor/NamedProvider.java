/*
 * Abstract base whose subclasses supply a name string through getName.
 */
package galbetor;

public abstract class NamedProvider {
    public abstract String getName();
}
