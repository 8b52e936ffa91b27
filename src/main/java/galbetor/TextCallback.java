/*
 * Listener pair for a chosen text string and a changed integer index.
 */
package galbetor;

public interface TextCallback {
    void onTextSelected(String text);

    void onIndexChanged(int index);
}
