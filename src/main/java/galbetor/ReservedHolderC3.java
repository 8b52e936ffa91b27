/*
 * Final class declaring no fields or methods, so instances hold nothing.
 */
package galbetor;

public final class ReservedHolderC3 {
}
