/*
 * Declares an empty final class that has no fields or methods.
 */
package galbetor;

public final class EmptyMarkerC2 {
}
