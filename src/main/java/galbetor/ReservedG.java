/*
 * Empty final class in galbetor, declaring no fields, constructors or methods.
 */
package galbetor;

public final class ReservedG {


}
