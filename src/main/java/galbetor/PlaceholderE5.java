/*
 * Declares an empty final class, carrying no state or logic.
 */
package galbetor;

public final class PlaceholderE5 {
}
