/*
 * Empty final class with no fields, constructors or methods declared.
 */
package galbetor;

public final class ReservedPlaceholderEight {
}
