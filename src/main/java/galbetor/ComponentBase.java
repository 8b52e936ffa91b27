/*
 * Declares an empty abstract class with no members, usable only as a shared supertype.
 */
package galbetor;

public abstract class ComponentBase {
}
