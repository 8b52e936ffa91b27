/*
 * Empty final class with no members, state or behavior of its own.
 */
package galbetor;

public final class ReservedMarkerC2 {
}
