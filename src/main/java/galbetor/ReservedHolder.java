/*
 * Final class with an empty body: no fields, constructors or methods.
 */
package galbetor;

public final class ReservedHolder {
}
