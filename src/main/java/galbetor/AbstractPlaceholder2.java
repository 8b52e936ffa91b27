/*
 * Empty abstract class with no members, usable only as a supertype.
 */
package galbetor;

public abstract class AbstractPlaceholder2 {
}
