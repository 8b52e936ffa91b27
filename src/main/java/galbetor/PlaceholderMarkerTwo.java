/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package galbetor;

public final class PlaceholderMarkerTwo {
}
