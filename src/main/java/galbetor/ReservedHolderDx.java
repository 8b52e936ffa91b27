/*
 * Empty final class that declares no fields, constructors or methods.
 */
package galbetor;

public final class ReservedHolderDx {
}
