/*
 * Declares a public final class with no declared members, state or behavior.
 */
package galbetor;

public final class Markers {
}
