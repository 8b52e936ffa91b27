/*
 * Empty final class; it declares no members and no behavior.
 */
package galbetor;

public final class PlaceholderFive4 {
}
