/*
 * Declares an empty abstract class with no fields, methods or behaviour.
 */
package galbetor;

public abstract class AbstractPlaceholderC2 { }
