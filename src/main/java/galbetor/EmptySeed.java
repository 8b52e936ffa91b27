/*
 * Abstract class with no members, used only as a type.
 */
package galbetor;

public abstract class EmptySeed {
}
