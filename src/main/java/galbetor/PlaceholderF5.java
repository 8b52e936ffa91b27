/*
 * Declares an empty final class with no members or behavior.
 */
package galbetor;

public final class PlaceholderF5 {
}
