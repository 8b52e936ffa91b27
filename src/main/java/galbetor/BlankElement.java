/*
 * An abstract class with no members, instantiable only through a concrete subclass.
 */
package galbetor;

public abstract class BlankElement {
}
