/*
 * Final class with nothing declared inside, neither fields nor methods.
 */
package galbetor;

public final class ShimHolderJ {
}
