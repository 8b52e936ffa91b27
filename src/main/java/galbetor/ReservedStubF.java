/*
 * Empty final class with no members, no state, and no subclasses allowed.
 */
package galbetor;

public final class ReservedStubF {
}
