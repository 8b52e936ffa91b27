/*
 * Declares an empty final class that holds no members at all.
 */
package galbetor;

public final class PlaceholderFour6 {

}
