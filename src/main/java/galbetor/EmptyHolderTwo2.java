/*
 * Declares an empty final class that holds no state or behavior.
 */
package galbetor;

public final class EmptyHolderTwo2 {
}
