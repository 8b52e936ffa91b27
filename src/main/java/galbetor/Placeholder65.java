/*
 * Empty final class with no members of any kind.
 */
package galbetor;

public final class Placeholder65 {}
