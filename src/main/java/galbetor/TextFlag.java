/*
 * Immutable pair of a string and a boolean whose constructor takes the flag first.
 */
package galbetor;

public final class TextFlag {
    public final String text;
    public final boolean flag;

    public TextFlag(boolean flag, String str) {
        this.text = str;
        this.flag = flag;
    }
}
