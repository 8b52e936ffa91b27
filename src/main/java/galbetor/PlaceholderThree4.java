/*
 * Empty final class with a no-argument constructor and no state.
 */
package galbetor;

public final class PlaceholderThree4 {

    public PlaceholderThree4() {
    }
}
