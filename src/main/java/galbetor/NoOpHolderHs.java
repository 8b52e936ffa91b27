package galbetor;

/**
 * Final class that declares nothing and carries no state.
 */
public final class NoOpHolderHs {
}
