/*
 * Final class with no members; it holds no state and offers no behaviour.
 */
package galbetor;

public final class EmptyHolder2 {
}
