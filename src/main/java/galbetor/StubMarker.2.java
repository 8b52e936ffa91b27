package galbetor;

/**
 * This is an empty final class with no state or behaviour.
 */
public final class StubMarker {
}
