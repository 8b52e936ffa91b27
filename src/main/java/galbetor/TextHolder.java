/*
 * Mutable package-visible holder for a single String set by the constructor.
 */
package galbetor;

public class TextHolder {
    String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
