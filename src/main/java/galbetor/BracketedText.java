/*
 * Wraps a string and prints it between angle brackets, so "abc" becomes <abc>.
 */
package galbetor;

public final class BracketedText {
    public final String text;

    public BracketedText(String text) {
        this.text = text;
    }

    @Override
    public final String toString() {
        return "<" + this.text + ">";
    }
}
