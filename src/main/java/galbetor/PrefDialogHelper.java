/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package galbetor;

public final class PrefDialogHelper {}
