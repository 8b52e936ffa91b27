/*
 * Declares an empty final class with nothing inside it.
 */
package galbetor;

public final class PlaceholderFortyTwo {
}
