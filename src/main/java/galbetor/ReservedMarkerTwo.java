/*
 * Empty final class declaring no fields, methods or explicit constructors.
 */
package galbetor;

public final class ReservedMarkerTwo {
}
