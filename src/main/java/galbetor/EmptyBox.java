/*
 * Final class with no fields or methods, so its instances carry no state.
 */
package galbetor;

public final class EmptyBox {}
