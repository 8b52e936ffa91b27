/*
 * Declares a final class with no members, holding no state or behaviour.
 */
package galbetor;

public final class UnusedMarker {
}
