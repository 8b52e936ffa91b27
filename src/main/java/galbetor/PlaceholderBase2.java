/*
 * Declares an empty abstract class with no members.
 */
package galbetor;

public abstract class PlaceholderBase2 {
}
