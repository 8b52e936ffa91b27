/*
 * Abstract base that keeps one AdLoadListener2 in a protected field for subclasses.
 */
package galbetor;

public abstract class ListenerHolder {

    protected AdLoadListener2 listener;

    public void setListener(AdLoadListener2 listener) {
        this.listener = listener;
    }
}
