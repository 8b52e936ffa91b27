/*
 * Empty final class that holds no state and declares no methods.
 */
package galbetor;

public final class ShimHolderI {
}
