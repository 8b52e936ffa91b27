package galbetor;

/**
 * This class declares nothing and, being final, cannot be subclassed.
 */
public final class IdleMarker {
}
