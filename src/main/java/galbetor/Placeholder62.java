/*
 * Empty final class with no members, no behaviour and no state.
 */
package galbetor;

public final class Placeholder62 {}
