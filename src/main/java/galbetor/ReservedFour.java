/*
 * Declares an empty final class implementing du0 with Object.
 */
package galbetor;

public final class ReservedFour implements du0<Object> {
}
