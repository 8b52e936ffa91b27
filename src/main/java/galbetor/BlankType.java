/*
 * An abstract class without fields or methods, usable only as a supertype.
 */
package galbetor;

public abstract class BlankType {
}
