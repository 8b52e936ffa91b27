/*
 * Empty final class with no members, holding no state or behavior.
 */
package galbetor;

public final class Placeholder53 {
}
