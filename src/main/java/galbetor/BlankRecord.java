/*
 * An abstract class without members; only subclasses of it can exist as objects.
 */
package galbetor;

public abstract class BlankRecord {
}
