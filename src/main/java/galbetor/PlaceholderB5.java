/*
 * Declares an empty final class; it holds no state or logic.
 */
package galbetor;

public final class PlaceholderB5 {
}
