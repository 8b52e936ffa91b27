/*
 * Declares an empty final class with no declared members.
 */
package galbetor;

public final class ReservedTypeC {
}
