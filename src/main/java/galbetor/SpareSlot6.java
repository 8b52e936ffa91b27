/*
 * Empty final class with no fields or methods; it carries nothing.
 */
package galbetor;

public final class SpareSlot6 {
}
