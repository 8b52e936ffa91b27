/*
 * Empty final class; the body declares nothing.
 */
package galbetor;

public final class Placeholder75 {}
