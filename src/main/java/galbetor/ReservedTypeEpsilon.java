/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package galbetor;

public final class ReservedTypeEpsilon {
}
