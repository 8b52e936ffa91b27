/*
 * Empty final class with no members; it holds no state and cannot be extended.
 */
package galbetor;

public final class ReservedStubD {
}
