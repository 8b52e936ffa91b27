/*
 * An empty public final class with no members.
 */
package galbetor;

public final class NetworkHelper2 {}
