/*
 * Abstract class with no members, so it adds nothing for subclasses.
 */
package galbetor;

public abstract class BaseHolderB {
}
