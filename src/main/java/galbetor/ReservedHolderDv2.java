/*
 * Empty final class with no members, carrying only its type name.
 */
package galbetor;

public final class ReservedHolderDv2 {
}
