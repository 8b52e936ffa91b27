/*
 * Declares an empty final class with no members besides the default constructor.
 */
package galbetor;

public final class PlaceholderO2 {
}
