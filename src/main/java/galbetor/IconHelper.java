/*
 * A public final class with nothing declared inside it.
 */
package galbetor;

public final class IconHelper {}
