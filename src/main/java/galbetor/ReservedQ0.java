/*
 * Empty abstract class that declares no fields, methods or constructors.
 */
package galbetor;

public abstract class ReservedQ0 {
}
