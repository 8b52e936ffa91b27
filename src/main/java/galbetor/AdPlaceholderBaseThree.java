/*
 * Empty abstract class with no fields, methods or behaviour of its own.
 */
package galbetor;

public abstract class AdPlaceholderBaseThree {
}
