/*
 * Abstract class with no members, so it adds nothing to subclasses.
 */
package galbetor;

public abstract class ReservedE {
}
