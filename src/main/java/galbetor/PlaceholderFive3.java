/*
 * An empty final class with no fields, methods or constructors declared.
 */
package galbetor;

public final class PlaceholderFive3 {}
