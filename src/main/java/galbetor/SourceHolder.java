/*
 * Abstract base keeping one settable AdLoadListener2 for subclasses.
 */
package galbetor;

public abstract class SourceHolder {

    protected AdLoadListener2 source;

    public void setSource(AdLoadListener2 source) {
        this.source = source;
    }
}
