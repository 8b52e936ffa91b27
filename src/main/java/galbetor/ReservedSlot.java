package galbetor;

/**
 * Empty class; it declares no fields or methods.
 */
public final class ReservedSlot {
}
