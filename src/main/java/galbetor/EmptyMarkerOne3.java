/*
 * Declares a final class with no fields or methods, carrying no state.
 */
package galbetor;

public final class EmptyMarkerOne3 {
}
