/*
 * Holds one AdLoadedListener, set publicly and read by subclasses through the protected field.
 */
package galbetor;

public class ValueHolder3 {
    protected AdLoadedListener value;
    public void setValue(AdLoadedListener value) {
        this.value = value;
    }
}
