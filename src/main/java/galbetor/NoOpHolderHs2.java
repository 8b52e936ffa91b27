package galbetor;

/**
 * Empty final class; no members are declared in it.
 */
public final class NoOpHolderHs2 {
}
