/*
 * Final class whose body is empty, so it defines no behaviour.
 */
package galbetor;

public final class ShimHolderH {
}
