/*
 * An abstract class with no fields or methods, usable only as a supertype.
 */
package galbetor;

public abstract class BlankComponent {
}
