/*
 * Declares an empty final class with no state or operations.
 */
package galbetor;

public final class EmptyMarkerH3 {
}
