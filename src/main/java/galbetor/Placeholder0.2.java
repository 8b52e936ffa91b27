package galbetor;

/**
 * This final class declares nothing, so it has no behaviour to change.
 */
public final class Placeholder0 {
}
