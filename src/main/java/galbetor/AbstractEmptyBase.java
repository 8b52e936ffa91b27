/*
 * An abstract class with no members, usable only through a subclass.
 */
package galbetor;

public abstract class AbstractEmptyBase {
}
