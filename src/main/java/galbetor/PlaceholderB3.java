/*
 * Empty final class with no fields, methods or behavior.
 */
package galbetor;

public final class PlaceholderB3 {}
