package galbetor;

/**
 * Declares an empty final class with no fields, methods or declared constructor.
 */
public final class ReservedSlot8 {
}
