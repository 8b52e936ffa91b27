/*
 * Declares a final class whose body is entirely empty.
 */
package galbetor;

public final class PlaceholderSix3 {
}
