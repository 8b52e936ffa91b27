/*
 * Receives an integer progress value and a title string.
 */
package galbetor;

public interface ProgressListener {
    void setProgress2(int progress);

    void setTitle2(String text);
}
