/*
 * Empty final class, declaring no fields, methods or constructors.
 */
package galbetor;

public final class ReservedStubD2 {
}
