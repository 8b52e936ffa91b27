/*
 * Declares a package-private, non-final empty class with a package-private no-argument
 * constructor.
 */
package galbetor;

class EmptyHolderThree {
    EmptyHolderThree() {
    }
}
