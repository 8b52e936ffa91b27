/*
 * Empty abstract class offering a common type for its subclasses.
 */
package galbetor;

public abstract class BasePart {}
