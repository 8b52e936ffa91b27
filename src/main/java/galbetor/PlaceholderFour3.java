/*
 * Empty final class with a no-argument constructor and no state.
 */
package galbetor;

public final class PlaceholderFour3 {

    public PlaceholderFour3() {
    }
}
