/*
 * Empty final class; it declares no fields and no methods.
 */
package galbetor;

public final class SpareSlot54 {
}
