/*
 * An empty abstract class; only subclasses of it can be created.
 */
package galbetor;

public abstract class BlankUnit {
}
