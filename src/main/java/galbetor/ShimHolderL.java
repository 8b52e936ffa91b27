/*
 * Final class with an empty body, adding no members or state.
 */
package galbetor;

public final class ShimHolderL {
}
