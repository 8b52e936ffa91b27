/*
 * An abstract class with no members at all, usable only by extending it.
 */
package galbetor;

public abstract class BlankMarker {
}
