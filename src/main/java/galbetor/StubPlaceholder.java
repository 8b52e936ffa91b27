/*
 * Final class with no members; instances carry no state or behaviour.
 */
package galbetor;

public final class StubPlaceholder {
}
