/*
 * Final class with no fields or methods, so instances carry no state.
 */
package galbetor;

public final class EmptyPlaceholderThree {
}
