package galbetor;

/**
 * Empty class. It is only the ignored marker argument of the public constructors that stand for
 * Kotlin's default-argument constructors.
 */
public final class ReservedSlot80 {
}
