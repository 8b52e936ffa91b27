/*
 * Declares a final class with no members, so it holds no state.
 */
package galbetor;

public final class EmptyHolder8 {
}
