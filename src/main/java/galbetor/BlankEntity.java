/*
 * An abstract class without fields or methods, serving only as a supertype.
 */
package galbetor;

public abstract class BlankEntity {
}
