/*
 * Declares a final class with no fields or methods.
 */
package galbetor;

public final class EmptyMarker10 {
}
