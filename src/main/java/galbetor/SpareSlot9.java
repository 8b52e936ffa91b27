/*
 * Empty final class declaring no fields, constructors or methods.
 */
package galbetor;

public final class SpareSlot9 {
}
