/*
 * Stores one AdLoadedListener. Each setCallback call replaces the previous one.
 */
package galbetor;

public class ValueHolder2 {
    protected AdLoadedListener callback;
    public void setCallback(AdLoadedListener cb) {
        callback = cb;
    }
}
